// Stand-in for the host's config.
package com.yy.mobile.config

object BasicConfig {
    var appContext: android.content.Context? = null
    fun getInstance() = this
}
