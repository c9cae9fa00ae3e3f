// Stand-in for the host's build flavor setting.
package com.teldafen.mobile.spdt

object Spdt {
    var flavor: Any? = null
    fun currentFlavor() = flavor
}
