// Stand-in for the replay server: it pages and removes each uid's replays.
package com.teldafen.mobile.replayserver

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import com.teldafen.mobile.yyanchor.replaymanager.core.ReplayInfo
import java.net.InetSocketAddress

fun startReplayServer(replays: Map<Long, MutableList<ReplayInfo>>): HttpServer =
    HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        for (verb in listOf("query", "remove")) createContext("/record/${verb}AuthorVivoRecord") { exchange ->
            val q = exchange.requestURI.query.split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
            val mine = replays[q.getValue("uid").toLong()]
            val size = q["size"]?.toInt() ?: 0
            val answer = if (verb == "query") mapOf("code" to 0, "data" to mapOf("records" to
                mine.orEmpty().drop((q.getValue("current").toInt() - 1) * size).take(size).ifEmpty { null }))
            else if (mine?.removeAll { "${it.id}" in q.getValue("ids").split(',') } == true) mapOf("code" to 0)
            else mapOf("code" to 1, "message" to "no replay removed")
            val body = Gson().toJson(answer).toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
