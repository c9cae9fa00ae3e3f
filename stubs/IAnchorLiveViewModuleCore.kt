// Stand-in for the host's live view module core; LiveValue stands in for LiveData.
package com.yy.mobile.pluginstartlive.startlivecore

import android.view.View
import com.yymobile.core.media.LiveConfigType

fun interface IAnchorLiveViewModuleCore { fun getAnchorLiveViewModule(): AnchorLiveViewModule? }

class AnchorLiveViewModule {
    val curBehave = LiveValue<LiveConfigType>()
    val backgroundView = LiveValue<View>()
    val mExitInterceptors = mutableListOf<IExitInterceptor>()
}

interface IExitInterceptor { fun isExitIntercepted(): Boolean }

class LiveValue<T>(var value: T? = null) { fun postValue(value: T?) { this.value = value } }
