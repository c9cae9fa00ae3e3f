/*
 * Fetches and deletes the logged-in anchor's replay records over HTTP, exposing the request
 * manager's calls as RxJava types. Both calls build their URL from getURLHeader, append a fixed
 * path and identify the user with LoginUtil.getUid(). Responses are parsed with Gson. The list
 * call unwraps nested records, and the delete call turns a nonzero result code into an error.
 */
package com.teldafen.mobile.yyanchor.replaymanager.core

import com.google.gson.Gson
import com.teldafen.mobile.spdt.Spdt
import com.teldafen.mobile.spdt.annotation.ANCHORHEYTAP
import com.teldafen.mobile.spdt.annotation.ANCHORVIVO
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.http.DefaultRequestParam
import com.yy.mobile.http.RequestManager
import com.yy.mobile.http.ResponseErrorListener
import com.yy.mobile.http.ResponseListener
import com.yy.mobile.http.ResponseParser
import com.yymobile.core.utils.EnvUtil
import io.reactivex.Completable
import io.reactivex.Single

object ReplayManagerCore {

    /**
     * For vivo and heytap flavors, EnvUtil.getValue chooses between two hosts and the result is
     * cast to String; any other flavor gets no host.
     */
    internal fun getURLHeader(): String {
        return when(Spdt.currentFlavor()) {
            is ANCHORVIVO -> EnvUtil.getValue("https://replay-test.example", "http://replay.example") as String
            is ANCHORHEYTAP -> EnvUtil.getValue("http://replay-test-b.example", "http://replay-b.example") as String
            else -> ""
        }
    }
    /**
     * page and onePageSize are sent as current and size, for example page 2 and size 20 become
     * current=2 and size=20. Missing data or records map to an empty list rather than an error.
     */
    fun getReplayList(page: Int, onePageSize: Int): Single<List<ReplayInfo>> {
        return RequestManager.instance()
                .get(StringBuilder(getURLHeader()).apply {
                    append("/record/queryAuthorVivoRecord")
                }.toString(), DefaultRequestParam().apply {
                    put("current", page.toString())
                    put("size", onePageSize.toString())
                    put("uid", LoginUtil.getUid().toString())
                }, ResponseParser<String, ReplayListRsp> { response ->
                    Gson().fromJson(response, ReplayListRsp::class.java)
                })
                .map { rsp ->
                    rsp.data?.records ?: mutableListOf()
                }
    }

    /**
     * The ids are concatenated, each followed by a comma, so [5, 9] becomes "5,9,". After parsing,
     * code 0 completes and any other code fails with the response message.
     */
    fun deleteReplay(replayId: List<Long>): Completable {
        // Single.create bridges the callback API. The success listener emits the parsed response,
        // and tryOnError avoids throwing if the subscriber has already been disposed.
        return Single.create<DeleteReplayRsp> { emitter ->
            var idsStr = ""
            replayId.forEach {item ->
                idsStr += "$item,"
            }
            val url = StringBuilder(getURLHeader()).apply {
                append("/record/removeAuthorVivoRecord")
            }.toString()
            // uid and ids go straight into the query string, while the request param object is
            // left empty.
            RequestManager.instance().submitStringQueryRequest("$url?uid=${LoginUtil.getUid()}&ids=$idsStr",
                    DefaultRequestParam(),
                    ResponseListener<String> { response ->
                        emitter.onSuccess(Gson().fromJson(response, DeleteReplayRsp::class.java))
                    },
                    ResponseErrorListener { error ->
                        emitter.tryOnError(error)
                    })
        }.flatMapCompletable { rsp ->
            if (rsp.code != 0) Completable.error(Throwable(rsp.message))
            else Completable.complete()
        }
    }
}
