// Stand-in for the host's registry of cores.
package com.yymobile.core

object ICoreManagerBase {
    val cores = HashMap<Class<*>, Any>()
    fun <T> getCore(type: Class<T>): T = type.cast(cores[type])
}
