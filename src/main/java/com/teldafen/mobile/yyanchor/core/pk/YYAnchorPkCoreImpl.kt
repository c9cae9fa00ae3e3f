/*
 * Extends the base PK core so that starting or ending a cross-channel connection also reconfigures
 * the anchor's live view. On start it posts the cross-connect behaviour and a full-screen
 * background view, and registers an exit interceptor. It then tells the lianmai core to start the
 * cross link and finally runs the base logic. Exit undoes each step in the same order, removing
 * the same interceptor instance that start added.
 */
package com.teldafen.mobile.yyanchor.core.pk

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import com.teldafen.mobile.spdt.Spdt
import com.teldafen.mobile.spdt.annotation.ANCHORHEYTAP
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.live.module.pk.PkCoreImpl
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.liveapi.pk.IPkCore
import com.yy.mobile.pluginstartlive.lianmai.core.ILianmaiCore
import com.yy.mobile.pluginstartlive.startlivecore.IAnchorLiveViewModuleCore
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.media.LiveConfigType

/**
 * Registered against IPkCore, so anything resolving that interface gets this subclass.
 */
@DartsRegister(dependent = IPkCore::class)
class YYAnchorPkCoreImpl : PkCoreImpl() {

    companion object {
        private const val TAG = "YYAnchorPkCoreImpl"
    }

    /**
     * 退出拦截器
     */
    val pkExitInterceptor = YYAnchorPKExitInterceptor()

    /**
     * If the view module core or its module is missing, the view steps are skipped, but startCross
     * and super still run.
     */
    override fun startTransChannelLianMai(crossUid: Long, sid: Long, subSid: Long, lineid: Int) {
        MLog.info(TAG, "startTransChannelLianMai")
        ICoreManagerBase.getCore(IAnchorLiveViewModuleCore::class.java)?.getAnchorLiveViewModule()?.let {
            //改成上战场模式
            it.curBehave?.postValue(LiveConfigType.CrossLianMai)
            //添加背景图层
            it.backgroundView?.postValue(View(BasicConfig.getInstance().appContext).apply {
                // Match-parent params make the layer fill whatever container it is added to.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // ANCHORHEYTAP builds get a fixed ARGB color; every other flavor gets plain black.
                if (Spdt.currentFlavor() is ANCHORHEYTAP) {
                    // The hex literal is a Long because it exceeds Int range, so toInt() yields
                    // the signed ARGB int that ColorDrawable takes.
                    background = ColorDrawable(0xFF1E1D27.toInt())
                } else {
                    background = ColorDrawable(Color.BLACK)
                }
            })
            //添加退出拦截器
            it.mExitInterceptors?.add(pkExitInterceptor)
        }
        ICoreManagerBase.getCore(ILianmaiCore::class.java).startCross(crossUid, sid, subSid)
        super.startTransChannelLianMai(crossUid, sid, subSid, lineid)
    }

    /**
     * Mirrors start: it posts Normal, posts null to drop the background layer and removes the
     * shared interceptor before stopping the cross link and calling super.
     */
    override fun exitTransChannelLianMai(crossUid: Long, sid: Long, subSid: Long, lineid: Int) {
        MLog.info(TAG, "exitTransChannelLianMai")
        ICoreManagerBase.getCore(IAnchorLiveViewModuleCore::class.java)?.getAnchorLiveViewModule()?.let {
            //改成默认
            it.curBehave?.postValue(LiveConfigType.Normal)
            //移除背景图层
            it.backgroundView?.postValue(null)
            //移除退出拦截器
            it.mExitInterceptors?.remove(pkExitInterceptor)
        }
        ICoreManagerBase.getCore(ILianmaiCore::class.java).stopCross()
        super.exitTransChannelLianMai(crossUid, sid, subSid, lineid)
    }

}
