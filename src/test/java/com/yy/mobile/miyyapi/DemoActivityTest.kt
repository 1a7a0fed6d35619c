/*
 * Robolectric tests of DemoActivity that check its state text, version line, install dialog,
 * toasts and the intents its buttons and handlers start. resetSdk runs before each test and is
 * also used by MPYYSDKTest; it clears the install flags and Magnet's login, so the next install
 * logs in anonymously again. The plugin's install work runs at once when subscribed, but its end
 * is posted to the main looper. A test therefore calls idle() before it reads the anonymous state
 * or uses the plugin's actions, and it reads uids back from Magnet because the anonymous uid is
 * random.
 */
package com.yy.mobile.miyyapi

import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.duowan.mobile.aar.R
import com.unionyy.mobile.magnet.core.repo.LoginType
import com.unionyy.mobile.magnet.core.state.AnonymousState
import com.unionyy.mobile.magnet.core.state.CrossProcessState
import com.unionyy.mobile.magnet.core.state.LoggedInState
import com.unionyy.mobile.magnet.southpole.Magnet
import com.unionyy.mobile.meipai.MeiPaiPlugin
import com.unionyy.mobile.meipai.PluginPageActivity
import com.yy.mobile.miyyapi.testapi.LoginStateObserver
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Granted by start() in this order; the first test expects the same list, in the same order, in
 * the permission request's extras.
 */
val permissions = arrayOf("android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.READ_EXTERNAL_STORAGE", "android.permission.INTERNET")

/** A new SDK, not yet installed, whose background work runs at once; its end waits for the main looper. */
fun resetSdk() {
    MPYYSDK.isInstalling().set(false)
    MPYYSDK.isInstalled().set(false)
    // LoginUtil.synchronizeUnionLoginState logs in anonymously only while the state is null, so
    // clearing it makes each install pick a fresh anonymous uid.
    Magnet.state = null
    Magnet.listeners.clear()
    // Trampoline runs the io work on the subscribing thread at once, while
    // observeOn(AndroidSchedulers.mainThread()) still queues the install's end on the main looper.
    RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
}

/**
 * Runs the tasks queued on the paused main looper, such as the install's end.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

@RunWith(RobolectricTestRunner::class)
class DemoActivityTest {
    private lateinit var activity: DemoActivity

    @Before
    fun setUp() = resetSdk()

    /** AndPermission asks from a thread of its own; with the permissions granted it asks nothing. */
    private fun start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        activity = Robolectric.buildActivity(DemoActivity::class.java).setup().get()
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun click(id: Int) = activity.findViewById<Button>(id).performClick()

    // Pops the latest recorded activity start, or gives null when none is left.
    private fun next() = shadowOf(activity).nextStartedActivity

    @Test
    fun startInstallsTheSdkAsksPermissionsAndShowsTheAnonymousState() {
        // Only create() runs, and no permissions are granted, so the install is still running and
        // AndPermission has to ask for them.
        activity = Robolectric.buildActivity(DemoActivity::class.java).create().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(MPYYSDK.isInstalling().get())
        assertNull(MPYYSDK.obtainAction(LoginStateObserver::class.java, activity.application, activity))
        idle()
        assertFalse(dialog.isShowing)
        val uid = (Magnet.getCurrentState() as AnonymousState).anonymousUid()
        assertEquals("匿名登录中-匿名uid:$uid", text(R.id.currentStateText))
        assertEquals("YY版本号：1.0.16-2150-null", text(R.id.tv_app_version))
        assertEquals(Color.TRANSPARENT, activity.window.statusBarColor)
        var asked = next()
        // AndPermission starts its request from another thread, so this polls up to 100 times, 20
        // ms apart, about two seconds in all.
        for (i in 1..100) if (asked == null) {
            Thread.sleep(20)
            asked = next()
        }
        assertEquals("com.yanzhenjie.permission.bridge.BridgeActivity", asked.component?.className)
        assertEquals(permissions.toList(), asked.getStringArrayExtra("KEY_PERMISSIONS")?.toList())
    }

    @Test
    fun gotoChannelJoinsTheTypedSidOrTheDefaultOne() {
        start()
        idle()
        val sid = activity.findViewById<EditText>(R.id.et_channel_sid)
        // A sid that is empty or not a number falls back to 1493896955; the second number in the
        // page name is 0 in every case.
        for ((typed, page) in listOf("42" to "channel 42/0", "" to "channel 1493896955/0", "4x2" to "channel 1493896955/0")) {
            sid.setText(typed)
            activity.gotoChannel(sid)
            assertEquals(page, next().getStringExtra(MeiPaiPlugin.PAGE))
        }
    }

    @Test
    fun gotoSettingStartsMainThenTheSettingsRoute() {
        start()
        idle()
        activity.gotoSetting(activity.findViewById(R.id.currentStateText))
        // Robolectric hands the started activities back latest first.
        val page = next()
        assertEquals("START_MAIN", next().action)
        // The route intent carries no page extra, so PluginPageActivity shows its default name,
        // setting.
        val shown = Robolectric.buildActivity(PluginPageActivity::class.java, page).setup().get()
        assertEquals("setting", (shown.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView).text)
    }

    @Test
    fun buttonsOpenCustomServiceFeedbackAndH5() {
        start()
        idle()
        click(R.id.customservice)
        assertEquals("customService", next().getStringExtra(MeiPaiPlugin.PAGE))
        click(R.id.feedBack)
        assertEquals("feedback", next().getStringExtra(MeiPaiPlugin.PAGE))
        click(R.id.h5Test)
        val web = next()
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("http://webtest.example/app_doc/index.html", web.dataString)
    }

    @Test
    fun passwordLoginOpensTheLoginScreenAndSaysWhenAlreadyLoggedIn() {
        start()
        idle()
        click(R.id.passwordLogin)
        assertEquals(PasswordLoginActivity::class.java.name, next().component?.className)
        // While anonymous, the click opens the login screen without a toast; after a named login
        // it still opens it, but with the toast.
        assertNull(ShadowToast.getTextOfLatestToast())
        Magnet.namedLogin(7, LoginType.Password)
        click(R.id.passwordLogin)
        assertEquals("已登录!", ShadowToast.getTextOfLatestToast())
        assertEquals(PasswordLoginActivity::class.java.name, next().component?.className)
    }

    private fun login(account: String, password: String): PasswordLoginActivity {
        val login = Robolectric.buildActivity(PasswordLoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.account).setText(account)
        login.findViewById<EditText>(R.id.password).setText(password)
        login.login(login.findViewById(R.id.account))
        return login
    }

    @Test
    fun loginSucceedsAndTheStateTextFollowsWithTheMpuid() {
        start()
        idle()
        // UnionAuthActionImpl derives the uid from the account's hash, so the test reads it back
        // from Magnet.
        val login = login("alice", "secret")
        val uid = (Magnet.getCurrentState() as LoggedInState).uid()
        assertEquals("登录成功 uid = $uid", ShadowToast.getTextOfLatestToast())
        assertTrue(login.isFinishing)
        assertEquals("登录中-当前uid:$uid, 第三方openId:null", text(R.id.currentStateText))
        // The mpuid appears only after idle() runs the main looper, so the first text lacks it;
        // MeiPaiUserInfoCore answers mp followed by the uid.
        idle()
        assertEquals("登录中-当前uid:$uid, 第三方openId:null, 服务器查询返回的mpuid:mp$uid", text(R.id.currentStateText))
    }

    @Test
    fun loginFailsAndStaysOpenWithTheErrorInTheStateText() {
        start()
        idle()
        val uid = (Magnet.getCurrentState() as AnonymousState).anonymousUid()
        // With an empty password, UnionAuthActionImpl interrupts the login; the state keeps the
        // anonymous uid and adds the error.
        val login = login("alice", "")
        assertEquals("登录失败 密码为空", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
        assertEquals("匿名登录中-匿名uid:$uid, 错误:密码为空", text(R.id.currentStateText))
    }

    @Test
    fun crossProcessStateIsShown() {
        // The SDK counts as installed and logged in across processes before the activity starts,
        // so the text is read without idle().
        MPYYSDK.isInstalled().set(true)
        Magnet.state = CrossProcessState(9)
        start()
        assertEquals("跨进程登录中-当前uid:9", text(R.id.currentStateText))
    }
}
