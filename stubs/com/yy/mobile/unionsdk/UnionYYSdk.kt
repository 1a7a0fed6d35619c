// Stand-in for the vendor SDK's installer (UnionYYSdk, InitFinishListener, DismissListener):
// installing puts the plugin stand-in in place off the main thread; nothing is downloaded.
package com.yy.mobile.unionsdk

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.unionyy.mobile.meipai.MeiPaiPlugin
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.replugin.PluginServiceManager
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean

interface InitFinishListener {
    fun onFinish()
}

/** Dismisses when the install ends. */
interface DismissListener : InitFinishListener {
    fun dismiss()

    override fun onFinish() = dismiss()
}

open class UnionYYSdk {
    private val finishListeners = mutableListOf<InitFinishListener>()

    fun isInstalling() = installing

    fun isInstalled() = installed

    open fun init(application: Application, isDebugPackage: Boolean) {
        UnionYYSdk.application = application
        // ARouter finds route tables by scanning the installed dex files; the plugin's are made
        // known to it the way it caches a scan.
        val info = application.packageManager.getPackageInfo(application.packageName, 0)
        val routes = "com.alibaba.android.arouter.routes.ARouter$$"
        application.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                .putStringSet("ROUTER_MAP", setOf(routes + "Root$\$arouterapi", routes + "Providers$\$arouterapi",
                        routes + "Root$\$meipai"))
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .commit()
        ARouter.init(application)
        CoreApiManager.register(NavigationUtilApi::class.java, NavigationUtilApi())
    }

    fun initAsync(done: () -> Unit) {
        installing.set(true)
        Completable.fromAction { MeiPaiPlugin.install() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    installed.set(true)
                    installing.set(false)
                    LoginUtil.synchronizeUnionLoginState()
                    done()
                    finishListeners.toList().also { finishListeners.clear() }.forEach { it.onFinish() }
                }
    }

    fun addFinishListener(listener: InitFinishListener) {
        finishListeners += listener
    }

    fun <T> registerAction(cls: Class<T>, provider: () -> T) = PluginServiceManager.register(cls, provider)

    fun <T> obtainAction(cls: Class<T>): T? = cls.cast(PluginServiceManager.getImpService(cls))

    companion object {
        internal val installing = AtomicBoolean()
        internal val installed = AtomicBoolean()
        lateinit var application: Application
    }
}
