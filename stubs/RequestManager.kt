// Stand-in for the host's HTTP client: a real GET.
package com.yy.mobile.http

import io.reactivex.Single
import java.net.URL

fun interface ResponseParser<T, R> { fun parse(response: T): R }
fun interface ResponseListener<T> { fun onResponse(response: T) }
fun interface ResponseErrorListener { fun onErrorResponse(error: Throwable) }

class DefaultRequestParam : LinkedHashMap<String, String>()

object RequestManager {
    fun instance() = this

    fun <R> get(url: String, param: DefaultRequestParam, parser: ResponseParser<String, R>): Single<R> = Single.fromCallable {
        parser.parse(URL(if (param.isEmpty()) url else param.entries.joinToString("&", "$url?") { "${it.key}=${it.value}" }).readText())
    }

    fun submitStringQueryRequest(url: String, param: DefaultRequestParam, listener: ResponseListener<String>,
        errorListener: ResponseErrorListener) {
        get(url, param) { it }.subscribe(listener::onResponse, errorListener::onErrorResponse)
    }
}
