// Sign-in stand-in: the uid that the host sets.
package com.yy.mobile.bizmodel.login

object LoginUtil {
    var loggedInUid = 0L
    fun getUid() = loggedInUid
}
