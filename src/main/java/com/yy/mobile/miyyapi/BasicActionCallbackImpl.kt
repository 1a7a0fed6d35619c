/*
 * Implements HP2YYBasicActionCallback by sending each request to an app service. Navigation goes
 * through ARouter, channel joins through UnionChannelActionImpl, and login checks through
 * LoginUtil. The two reserved hooks do nothing.
 */
package com.yy.mobile.miyyapi

import android.app.Activity
import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.yy.mobile.api.HP2YYBasicActionCallback
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.union.api.impl.UnionChannelActionImpl

class BasicActionCallbackImpl(private val application: Application) : HP2YYBasicActionCallback {

    override fun navigate(url: String, context: Context?) {
        // With no caller context, the held Application starts the navigation.
        ARouter.getInstance().build(url).navigation(context ?: application)
    }

    override fun joinChannel(sid: Long, ssid: Long, context: Context?) {
        // Only an Activity context is passed on; any other context, or null, joins with null.
        if(context is Activity) {
            UnionChannelActionImpl.instance(sid, ssid).joinChannel(context)
        }else {
            UnionChannelActionImpl.instance(sid, ssid).joinChannel(null)
        }
    }

    override fun isLogined(): Boolean {
        return LoginUtil.isLogined()
    }

    override fun getUid(): Long {
        return LoginUtil.getUid()
    }

    override fun reserved1() {
    }

    override fun reserved2() {
    }

}
