/*
 * Tests MPYYSDK's install gating, its action registry, the hooks it hands the homepage module and
 * its reflective proxy handler. Each test starts from resetSdk, and JUnit builds a fresh instance
 * for it, so each test gets a new plain Activity whose shadow records the activities started. The
 * install ends only when idle() runs the main looper, which lets a test act while the install is
 * still under way.
 */
package com.yy.mobile.miyyapi

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.unionyy.mobile.magnet.core.repo.LoginType
import com.unionyy.mobile.magnet.southpole.Magnet
import com.unionyy.mobile.meipai.MeiPaiPlugin
import com.unionyy.mobile.meipai.PluginPageActivity
import com.unionyy.mobile.meipai.api.MP2YYFeedbackAction
import com.yy.mobile.api.HPBasicActionHandler
import com.yy.mobile.api.HPLog
import com.yymobile.core.EnvUriSetting
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.lang.reflect.Proxy
import java.util.concurrent.Callable
import java.util.function.Function

@RunWith(RobolectricTestRunner::class)
class MPYYSDKTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Before
    fun setUp() = resetSdk()

    private fun next() = shadowOf(activity).nextStartedActivity

    @Test
    fun aCallDuringTheInstallIsSkippedAndItsDialogWaitsForTheEnd() {
        // Obtained before any install starts, so it is not null.
        val feedback = MPYYSDK.obtainAction(MP2YYFeedbackAction::class.java, application, activity)!!
        MPYYSDK.initYYSdk(application)
        // While the install is running, obtainAction gives null instead.
        assertNull(MPYYSDK.obtainAction(MP2YYFeedbackAction::class.java, application, activity))
        // The call made during the install starts no page, and its dialog stays shown until the
        // install ends.
        feedback.gotoFeedbackPage(activity)
        assertNull(next())
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        idle()
        assertFalse(dialog.isShowing)
        feedback.gotoFeedbackPage(activity)
        assertEquals("feedback", next().getStringExtra(MeiPaiPlugin.PAGE))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun initYYSdkInstallsOnceThenReportsAtOnce() {
        MPYYSDK.initYYSdk(application)
        idle()
        ShadowLog.clear()
        // A second call after the install starts no new one and reports straight away, as the two
        // log lines show.
        MPYYSDK.initYYSdk(application)
        assertFalse(MPYYSDK.isInstalling().get())
        assertEquals(listOf("initYYSdk", "initYYSdk, onFinish"), ShadowLog.getLogsForTag("MPYYSDK").map { it.msg })
    }

    @Test
    fun registeredActionsAreFoundByClass() {
        val action = Callable { "app" }
        MPYYSDK.registerAction(Callable::class.java) { action }
        assertSame(action, MPYYSDK.obtainAction(Callable::class.java))
        assertEquals("app", MPYYSDK.obtainAction(Callable::class.java, application, activity)!!.call())
        assertNull(MPYYSDK.obtainAction(Runnable::class.java))
    }

    @Test
    fun initHandsTheHomepageItsEnvTypeListenerAndLogHandler() {
        // Expected env codes are Normal 0, Test 1 and Release 2; with no setting chosen the code
        // is 2, as for Release.
        for ((setting, type) in listOf(EnvUriSetting.Normal to 0, EnvUriSetting.Release to 2, EnvUriSetting.Test to 1, null to 2)) {
            EnvUriSetting.chosen = setting
            MPYYSDK.init(application, true)
            assertEquals(type, HPBasicActionHandler.env)
        }
        assertTrue(HPBasicActionHandler.basicAction is BasicActionCallbackImpl)
        ShadowLog.clear()
        // A String tag is used as it is and the args fill the format, giving page home shown 2
        // times under HP.
        HPLog.handler!!.info("HP", "page %s shown %d times", "home", 2)
        // An object tag becomes its class's simple name, so this lands under MPYYSDKTest as failed
        // load.
        HPLog.handler!!.errorWithThrowable(this, "failed %s", IllegalStateException(), "load")
        assertEquals(listOf("page home shown 2 times"), ShadowLog.getLogsForTag("HP").map { it.msg })
        assertEquals("failed load", ShadowLog.getLogsForTag("MPYYSDKTest").single().msg)
    }

    @Test
    fun basicActionsNavigateJoinChannelsAndFollowTheLogin() {
        MPYYSDK.init(application, true)
        val basic = HPBasicActionHandler.basicAction!!
        for (context in listOf(activity, null)) {
            basic.navigate("/PersonalCenter/Setting", context)
            val page = next()
            assertEquals(PluginPageActivity::class.java.name, page.component?.className)
            // An Activity starts the page in its own task; without a context the intent gets
            // NEW_TASK.
            assertEquals(context == null, page.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        }
        basic.navigate("/nowhere/page", null)
        assertNull(next())
        for (context in listOf(activity, application)) {
            basic.joinChannel(3, 4, context)
            val joined = next()
            assertEquals("channel 3/4", joined.getStringExtra(MeiPaiPlugin.PAGE))
            assertEquals(context == application, joined.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        }
        assertFalse(basic.isLogined())
        assertEquals(0L, basic.getUid())
        Magnet.namedLogin(5, LoginType.Password)
        assertTrue(basic.isLogined())
        assertEquals(5L, basic.getUid())
    }

    @Test
    fun apiInvocationHandlerSkipsReplacesArgsAndResultsAndReadsRealObjEachCall() {
        var reads = 0
        // The first argument is asked for the real object; reads counts how many times that
        // happens.
        val handler = ApiInvocationHandler({ reads++; Function<String, String> { it.uppercase() } })
        @Suppress("UNCHECKED_CAST")
        val proxy = Proxy.newProxyInstance(handler.javaClass.classLoader, arrayOf(Function::class.java), handler)
                as Function<String, String?>
        assertEquals("AB", proxy.apply("ab"))
        handler.changeArgs = { _, args -> if (args!![0] == "ab") arrayOf("cd") else null }
        // changeArgs swaps ab for cd, so the real call gives CD; for xy it returns null and the
        // original args are kept.
        assertEquals("CD", proxy.apply("ab"))
        assertEquals("XY", proxy.apply("xy"))
        handler.afterInvoke = { _, _, result -> if (result == "CD") "cd!" else null }
        // ab becomes cd, the real call gives CD, and afterInvoke replaces that with cd!; a null
        // from afterInvoke keeps XY below.
        assertEquals("cd!", proxy.apply("ab"))
        assertEquals("XY", proxy.apply("xy"))
        handler.beforeInvoke = { _, args -> args!![0] == "skip" }
        // When beforeInvoke returns true, the call is skipped and gives null without reading the
        // real object: six calls, five reads.
        assertNull(proxy.apply("skip"))
        assertEquals(5, reads)
    }
}
