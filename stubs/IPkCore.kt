// Stand-in for the host's PK core type.
package com.yy.mobile.liveapi.pk

interface IPkCore {
    fun startTransChannelLianMai(corssuid: Long, sid: Long, subSid: Long, lineid: Int) {}
    fun exitTransChannelLianMai(corssuid: Long, sid: Long, subSid: Long, lineid: Int) {}
}
