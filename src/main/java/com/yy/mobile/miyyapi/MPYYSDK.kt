/*
 * Hands out SDK actions that first make sure the SDK is set up. obtainAction returns a
 * java.lang.reflect.Proxy over the requested interface, built on an ApiInvocationHandler. That
 * handler is given a lookup of the plugin implementation and a lambda that shows a loading dialog
 * and runs initYYSdkSuc. initYYSdkSuc reads the inherited isInstalling and isInstalled flags and
 * then does one of three things: queues the finish listener, starts init plus initAsync, or calls
 * the listener at once. The init override runs the base init and then installs the homepage
 * handler's environment type, action listener and a log bridge to LogUtil.
 */
package com.yy.mobile.miyyapi

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.util.Log

import com.duowan.mobile.aar.BuildConfig
import com.yy.mobile.api.HPBasicActionHandler
import com.yy.mobile.api.HPLog
import com.yy.mobile.api.HPLogCallback
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.replugin.PluginServiceManager
import com.yy.mobile.unionsdk.UnionYYSdk
import com.yy.mobile.unionsdk.InitFinishListener
import com.yy.mobile.util.DontProguardClass
import com.yy.mobile.util.DontProguardMethod
import com.yy.mobile.util.log.LogUtil
import com.yymobile.core.EnvUriSetting

import java.lang.reflect.Proxy

@DontProguardClass
object MPYYSDK : UnionYYSdk() {

    private const val TAG = "MPYYSDK"


    /**
     * 获取Action
     */
    fun <Action> obtainAction(actionCls: Class<Action>, application: Application, context: Context): Action?{
        // Checked when the proxy is requested: if an install is already running, null comes back
        // instead of a proxy, so callers using ?. do nothing.
        if (isInstalling().get()) {
            Log.e(TAG, "sdk is isInstalling")
            return null
        } else {
            // The implementation lookup is passed as a lambda, so PluginServiceManager is not
            // queried while the proxy is built; the second lambda gets the invoked method and its
            // args.
            val invocationHandler = ApiInvocationHandler({ PluginServiceManager.getImpService(actionCls) }, { method, args ->
                //加载Dialog
                val dialog = showSDKLoadingDialog(context)
                // A null dialog from showSDKLoadingDialog is still wrapped and handed over as the
                // finish listener.
                val initResult = initYYSdkSuc(application, DialogDismissCallback(dialog))
                //初始化成功正常执行method
                if (initResult) {
                    LoginUtil.synchronizeUnionLoginState()
                    false//继续执行method
                } else {
                    // Reached only when initYYSdkSuc found an install under way and queued the
                    // listener rather than calling it.
                    true
                }
            })
            // newProxyInstance requires actionCls to be an interface, and every call on the result
            // is routed to invocationHandler.
            val obj = Proxy.newProxyInstance(
                    invocationHandler.javaClass.classLoader, arrayOf(actionCls),
                    invocationHandler)

            // The cast holds because the proxy implements exactly actionCls.
            @Suppress("UNCHECKED_CAST")
            return obj as Action
        }
    }

    internal fun showSDKLoadingDialog(context: Context): Dialog? {
        var dialog : Dialog? = null
        // The dialog is shown only for a live Activity; for any other Context, or a finishing
        // Activity, the result is null.
        if (context is Activity && !context.isFinishing){
            dialog = ProgressDialog(context).apply {
                setMessage("yysdk正在加载中...")
                // Not cancelable, so the back key cannot close it while loading.
                setCancelable(false)
            }
            dialog.show()
            LogUtil.info(TAG, "dialog showing")
        }
        return dialog
    }

    override fun init(application: Application, isDebugPackage: Boolean) {
        super.init(application, isDebugPackage)
        setHomepageListener(application)
    }

    private fun setHomepageListener(application: Application) {
        // Maps the environment setting to a number, for example Test gives 1; an unset (null)
        // setting is treated like Release and gives 2.
        HPBasicActionHandler.setEnvType(when (EnvUriSetting.getUriSetting()) {
            EnvUriSetting.Normal -> 0
            EnvUriSetting.Test -> 1
            EnvUriSetting.Release -> 2
            null -> 2
        })
        HPBasicActionHandler.setListener(BasicActionCallbackImpl(application))
        // Forwards each homepage log level to the matching LogUtil call; the *args spread passes
        // the varargs on as separate arguments rather than as one array.
        HPLog.setLogHandler(object : HPLogCallback {
            override fun errorThrowable(t: Any, throwable: Throwable) {
                LogUtil.errorThrowable(t, throwable)
            }

            override fun errorWithThrowable(t: Any, msg: String, throwable: Throwable, vararg args: Any) {
                LogUtil.errorWithThrowable(t, msg, throwable, *args)
            }

            override fun debug(t: Any, msg: String, vararg args: Any) {
                LogUtil.debug(t, msg, *args)
            }

            override fun error(t: Any, msg: String, vararg args: Any) {
                LogUtil.error(t, msg, *args)
            }

            override fun warn(t: Any, msg: String, vararg args: Any) {
                LogUtil.warn(t, msg, *args)
            }

            override fun verbose(t: Any, msg: String, vararg args: Any) {
                LogUtil.verbose(t, msg, *args)
            }

            override fun info(t: Any, msg: String, vararg args: Any) {
                LogUtil.info(t, msg, *args)
            }

        })
    }

    /**
     * 供Java及KT调用
     */
    @DontProguardMethod
    @JvmStatic
    fun initYYSdk(application: Application) {
        // The listener only logs, so callers get no signal when setup finishes; @JvmStatic lets
        // Java call this without going through INSTANCE.
        initYYSdkSuc(application, object : InitFinishListener {
            override fun onFinish() {
                LogUtil.info(TAG, "initYYSdk, onFinish")
            }
        })
    }

    /**
     * 初始化SDK成功与否
     */
    internal fun initYYSdkSuc(application: Application, finishListener: InitFinishListener): Boolean {
        LogUtil.info(TAG, "initYYSdk")
        // Three cases: while installing, the listener is queued and false comes back; if not
        // installed, init and initAsync start and true comes back before setup ends; if already
        // installed, the listener runs at once and true comes back.
        if (isInstalling().get()){
            //正安装中，但是没完成
            addFinishListener(finishListener)
            return false
        } else if (!isInstalled().get()){
            LogUtil.info(TAG, "not isInstalled")
            init(application, BuildConfig.IS_DEBUG_PACKAGE)
            // The listener is called from the initAsync completion lambda, not right here.
            initAsync { finishListener.onFinish() }
            return true
        } else {
            finishListener.onFinish()
        }
        return true
    }
}
