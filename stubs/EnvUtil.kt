// Stand-in for the host's environment switch.
package com.yymobile.core.utils

object EnvUtil {
    var testEnv = false
    fun getValue(testValue: Any, productValue: Any) = if (testEnv) testValue else productValue
}
