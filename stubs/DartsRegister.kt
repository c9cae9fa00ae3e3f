// Stand-in for the host's core registration.
package com.yy.android.sniper.annotation.sneak

annotation class DartsRegister(val dependent: kotlin.reflect.KClass<*>)
