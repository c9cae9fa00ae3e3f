// Stand-in for the host's mic-link core: it keeps the cross till stopped.
package com.yy.mobile.pluginstartlive.lianmai.core

interface ILianmaiCore {
    fun startCross(uid: Long, sid: Long, subSid: Long)
    fun stopCross()
}

class LianmaiCore(var cross: List<Long>? = null) : ILianmaiCore {
    override fun startCross(uid: Long, sid: Long, subSid: Long) { cross = listOf(uid, sid, subSid) }
    override fun stopCross() { cross = null }
}
