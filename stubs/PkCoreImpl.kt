// Stand-in for the host's PK core.
package com.yy.live.module.pk

open class PkCoreImpl : com.yy.mobile.liveapi.pk.IPkCore
