/*
 * These are the shapes of the replay server's JSON: a page nests its records under data, and a
 * delete answers with a code and a message.
 */
package com.teldafen.mobile.yyanchor.replaymanager.core

data class ReplayInfo(val id: Long, val title: String?, val url: String?)

class ReplayListRsp(val data: Records?) {
    class Records(val records: List<ReplayInfo>?)
}

class DeleteReplayRsp(val code: Int, val message: String?)
