// Stand-in for the host's flavor types.
package com.teldafen.mobile.spdt.annotation

object ANCHORVIVO
object ANCHORHEYTAP
