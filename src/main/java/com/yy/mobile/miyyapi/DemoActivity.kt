/*
 * Drives a demo screen for the SDK. onCreate registers factories for three app-side action
 * interfaces, styles the status bar, asks for runtime permissions and wires buttons that open the
 * login, customer service, web, feedback, channel and settings pages. Most pages are reached
 * through actions obtained from MPYYSDK, while the web page comes from NavigationUtilApi. A
 * login-state observer obtained from MPYYSDK calls refreshState, which reads the current state
 * from Magnet and writes a description into one TextView. When the user is logged in, it also
 * fetches user info in the background. Every MPYYSDK lookup here uses safe calls, so a null action
 * just skips that click's work.
 */
package com.yy.mobile.miyyapi

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.duowan.mobile.aar.R
import com.gyf.immersionbar.ImmersionBar
import com.unionyy.mobile.magnet.core.state.AnonymousErrorState
import com.unionyy.mobile.magnet.core.state.LoggedInState
import com.unionyy.mobile.magnet.core.state.AnonymousState
import com.unionyy.mobile.magnet.core.state.CrossProcessState
import com.unionyy.mobile.magnet.southpole.Magnet
import com.unionyy.mobile.meipai.api.MP2YYChannelAction
import com.unionyy.mobile.meipai.api.MP2YYCustomServicePageAction
import com.unionyy.mobile.meipai.api.MP2YYFeedbackAction
import com.unionyy.mobile.meipai.api.MP2YYSettingAction
import com.unionyy.mobile.meipai.userinfo.MeiPaiUserInfoCore
import com.yanzhenjie.permission.AndPermission
import com.yy.mobile.miyyapi.testapi.LoginLauncher
import com.yy.mobile.miyyapi.testapi.LoginStateObserver
import com.yy.mobile.miyyapi.testapi.SettingLauncher
import com.yy.mobile.miyyapi.testapi.impl.LoginLauncherImpl
import com.yy.mobile.miyyapi.testapi.impl.LoginStateObserverImpl
import com.yy.mobile.miyyapi.testapi.impl.SettingLauncherImpl
import com.yy.mobile.util.RxErrorUtils
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class DemoActivity : FragmentActivity() {

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set before the findViewById calls below, which would otherwise
        // return null and throw when their listeners are set.
        setContentView(R.layout.meipai_activity_demo)

        //注册app层实现
        MPYYSDK.registerAction(LoginLauncher::class.java) {
            // Each registration pairs an interface with a factory lambda, and all three are made
            // before this method's first obtainAction call.
            LoginLauncherImpl()
        }
        MPYYSDK.registerAction(SettingLauncher::class.java) {
            SettingLauncherImpl()
        }
        MPYYSDK.registerAction(LoginStateObserver::class.java) {
            // No constructor is called here, so the factory hands back the same shared instance
            // each time instead of building a new one.
            LoginStateObserverImpl
        }
        //设置状态栏
        ImmersionBar.with(this).init()
        //请求权限
        AndPermission.with(this)
                .runtime()
                .permission(
                        "android.permission.READ_PHONE_STATE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.INTERNET"
                )
                .start()

        //获取登录态观察者
        MPYYSDK
                .obtainAction(LoginStateObserver::class.java, application, this)
                ?.observeLoginState { refreshState() }

        //跳转登录按钮
        findViewById<Button>(R.id.passwordLogin).setOnClickListener {
            // Uses the single-argument obtainAction, unlike the observer lookup above, which also
            // passes the application and this activity.
            MPYYSDK.obtainAction(LoginLauncher::class.java)?.launch(this)
        }

        /**
         * 测试跳转至客服界面
         */
        findViewById<Button>(R.id.customservice).setOnClickListener {
            MPYYSDK.obtainAction(MP2YYCustomServicePageAction::class.java)?.toCustomServicePage(this)
        }

        /**
         * 测试跳转H5界面
         */
        findViewById<Button>(R.id.h5Test).setOnClickListener {
            (CoreApiManager.getInstance().getApi(NavigationUtilApi::class.java) as NavigationUtilApi)
                    .toJSSupportedWebView(this, "http://webtest.example/app_doc/index.html")
        }
        /**
         * 测试跳转问题反馈界面
         */
        findViewById<Button>(R.id.feedBack).setOnClickListener {
            MPYYSDK.obtainAction(MP2YYFeedbackAction::class.java)?.gotoFeedbackPage(this)
        }


        findViewById<TextView>(R.id.tv_app_version).apply {
            text = "YY版本号：1.0.16-2150-null"
        }
    }


    /**
     * The unused View parameter gives this method the public (View) shape that Android's
     * android:onClick binding expects.
     */
    fun gotoChannel(v: View) {
        val channelText = findViewById<EditText>(R.id.et_channel_sid)
        // toLongOrNull gives null for empty, non-numeric or out-of-range text, so any such input
        // falls back to the fixed sid.
        val sid = channelText.text.toString().toLongOrNull() ?: 1493896955
        // If either the lookup or instance(sid, 0) yields null, the safe-call chain stops and no
        // channel is joined.
        MPYYSDK.obtainAction(MP2YYChannelAction::class.java)
                ?.instance(sid, 0)
                ?.joinChannel(this)
    }

    fun gotoSetting(v: View) {
        MPYYSDK.obtainAction(MP2YYSettingAction::class.java)?.gotoSettingActivity(this)
    }

    /**
     * Runs from the login-state observer callback; a state matching none of the branches leaves
     * the text as it was, because the when has no else.
     */
    @SuppressLint("SetTextI18n")
    private fun refreshState() {
        val currentState = Magnet.getCurrentState()
        when (currentState) {
            is LoggedInState -> {
                // The text is set at once, before the network reply; if there is no third-party
                // account, the template prints "null" for the openId.
                findViewById<TextView>(R.id.currentStateText).text =
                        "登录中-当前uid:${currentState.uid()}, 第三方openId:${currentState.thirdPartyAccount()?.openId()}"
                // The request runs on the io scheduler and its result is delivered on the main
                // thread, so the TextView is only touched from the UI thread; failures go to
                // RxErrorUtils' consumer tagged "DemoActivity".
                MeiPaiUserInfoCore.requestUserInfo(
                        currentState.uid()
                )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { unionUserInfo ->
                            findViewById<TextView>(R.id.currentStateText).text =
                                    "登录中-当前uid:${currentState.uid()}, 第三方openId:${currentState.thirdPartyAccount()?.openId()}," +
                                    " 服务器查询返回的mpuid:${unionUserInfo.mpuid}"

                        }, RxErrorUtils.errorConsumer("DemoActivity"))
            }

            is AnonymousErrorState -> {
                // This branch comes before the AnonymousState one, so if AnonymousErrorState is a
                // subtype of it, the error text wins.
                findViewById<TextView>(R.id.currentStateText).text =
                        "匿名登录中-匿名uid:${currentState.anonymousUid()}, 错误:${currentState.loginException()?.message}"
            }

            is AnonymousState -> {
                findViewById<TextView>(R.id.currentStateText).text =
                        "匿名登录中-匿名uid:${currentState.anonymousUid()}"
            }

            is CrossProcessState -> {
                findViewById<TextView>(R.id.currentStateText).text =
                        "跨进程登录中-当前uid:${currentState.uid()}"
            }
        }
    }

}
