package com.teldafen.mobile.yyanchor

import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.teldafen.mobile.replayserver.startReplayServer
import com.teldafen.mobile.spdt.Spdt
import com.teldafen.mobile.spdt.annotation.*
import com.teldafen.mobile.yyanchor.core.pk.YYAnchorPkCoreImpl
import com.teldafen.mobile.yyanchor.replaymanager.core.*
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.liveapi.pk.IPkCore
import com.yy.mobile.pluginstartlive.lianmai.core.*
import com.yy.mobile.pluginstartlive.startlivecore.*
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.media.LiveConfigType.*
import com.yymobile.core.utils.EnvUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

fun setUpHost(module: AnchorLiveViewModule?) {
    BasicConfig.getInstance().appContext = RuntimeEnvironment.getApplication()
    Spdt.flavor = ANCHORHEYTAP
    // Matches the 42L key under which runReplays stores the server's replays.
    LoginUtil.loggedInUid = 42
    // Because += overwrites existing keys, a second call swaps in the new module and a fresh
    // LianmaiCore with no cross.
    ICoreManagerBase.cores += mapOf(IAnchorLiveViewModuleCore::class.java to IAnchorLiveViewModuleCore { module },
        ILianmaiCore::class.java to LianmaiCore(), IPkCore::class.java to YYAnchorPkCoreImpl())
}

/** In a PK and after: mode, background colour and height, cross, exit intercepted. */
fun runPk(module: AnchorLiveViewModule?): List<List<Any?>> {
    val view = module?.backgroundView
    // The colour goes through toUInt so the hex has no sign: 0xff1e1d27 as an Int is negative and
    // would print as -e1e2d9. With a null module, every entry except the cross is null.
    fun state() = listOf(module?.curBehave?.value, (view?.value?.background as ColorDrawable?)?.color?.toUInt()?.toString(16),
        view?.value?.layoutParams?.height, (ICoreManagerBase.getCore(ILianmaiCore::class.java) as LianmaiCore).cross,
        module?.mExitInterceptors?.any { it.isExitIntercepted() })
    val pk = ICoreManagerBase.getCore(IPkCore::class.java)
    pk.startTransChannelLianMai(1001, 2002, 3003, 1)
    val inPk = state()
    // The second snapshot shows what the exit undoes: the mode returns to Normal, the background
    // and cross are cleared, and no interceptor intercepts.
    pk.exitTransChannelLianMai(1001, 2002, 3003, 1)
    return listOf(inPk, state())
}

/**
 * Data-class equality lets the tests compare these against the parsed results.
 */
fun replays(vararg ids: Long) = ids.map { ReplayInfo(it, "live $it", null) }

/** Pages 1 to 3, the list after deleting 2 and 3, and deleting none. */
fun runReplays(): List<Any?> {
    // The list is mutable because the server's remove deletes from it, and the later page of size
    // 4 sees that change.
    val server = startReplayServer(mapOf(42L to replays(1, 2, 3, 4).toMutableList()))
    // The JDK routes plain-http URL connections through this proxy, so they reach the local server
    // whatever host they name.
    System.setProperty("http.proxyHost", "127.0.0.1")
    System.setProperty("http.proxyPort", "${server.address.port}")
    // With size 2 over four replays, page 1 gives 1 and 2, page 2 gives 3 and 4, and page 3 gives
    // nothing.
    val pages = (1..3).map { ReplayManagerCore.getReplayList(it, 2).blockingGet() }
    ReplayManagerCore.deleteReplay(listOf(2, 3)).blockingAwait()
    return pages + listOf(ReplayManagerCore.getReplayList(1, 4).blockingGet(),
        ReplayManagerCore.deleteReplay(listOf()).blockingGet()?.message).also { server.stop(0) }
}

@RunWith(RobolectricTestRunner::class)
class HostExample {
    @Test
    fun run() {
        val module = AnchorLiveViewModule()
        setUpHost(module)
        runPk(module).forEach { println("PK: $it") }
        runReplays().forEach { println("Replays: $it") }
    }
}

@RunWith(RobolectricTestRunner::class)
class JobsTest {
    private val module = AnchorLiveViewModule()
    /**
     * The L makes every element a Long, like the values LianmaiCore stores; Int elements would not
     * compare equal.
     */
    private val cross = listOf(1001L, 2002, 3003)

    @Test fun pkStartThenExit() {
        setUpHost(module)
        assertEquals(listOf(listOf(CrossLianMai, "ff1e1d27", MATCH_PARENT, cross, true), listOf(Normal, null, null, null, false)),
            runPk(module))
    }

    @Test fun pkWithoutModuleOrOnOtherFlavor() {
        setUpHost(null)
        assertEquals(cross, runPk(null)[0][3])
        setUpHost(module)
        // This is set after setUpHost, which resets the flavor to ANCHORHEYTAP.
        Spdt.flavor = ANCHORVIVO
        assertEquals("ff000000", runPk(module)[0][1])
    }

    @Test fun replayListAndDelete() {
        setUpHost(null)
        assertEquals(listOf(replays(1, 2), replays(3, 4), replays(), replays(1, 4), "no replay removed"), runReplays())
    }

    @Test fun replayUrlHeader() {
        val headers = listOf(ANCHORVIVO, ANCHORHEYTAP, null).flatMap { flavor ->
            Spdt.flavor = flavor
            // Flavor is the outer loop and env the inner one, with true first, which gives six
            // headers in this order.
            listOf(true, false).map { EnvUtil.testEnv = it; ReplayManagerCore.getURLHeader() }
        }
        assertEquals(listOf("https://replay-test.example", "http://replay.example", "http://replay-test-b.example",
            "http://replay-b.example", "", ""), headers)
    }
}
