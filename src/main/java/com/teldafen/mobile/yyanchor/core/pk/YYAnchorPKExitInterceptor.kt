/*
 * Every call logs and answers true, so exit stays intercepted for as long as this guard is
 * registered.
 */
package com.teldafen.mobile.yyanchor.core.pk

import com.yy.mobile.pluginstartlive.startlivecore.IExitInterceptor
import com.yy.mobile.util.log.MLog

class YYAnchorPKExitInterceptor : IExitInterceptor {
    override fun isExitIntercepted(): Boolean {
        MLog.info("YYAnchorPKExitInterceptor", "cross-channel PK on: exit intercepted")
        return true
    }
}
