// Stand-in for the host's PK core type.
package com.yy.mobile.liveapi.pk

import com.yy.mobile.util.log.MLog

interface IPkCore {
    fun startTransChannelLianMai(crossUid: Long, sid: Long, subSid: Long, lineid: Int) = MLog.info("IPkCore", "PK on")
    fun exitTransChannelLianMai(crossUid: Long, sid: Long, subSid: Long, lineid: Int) = MLog.info("IPkCore", "PK off")
}
