/*
 * Turns Magnet login events into one no-argument callback. Each registration first syncs the union
 * login state through LoginUtil and fires the observer once. It then adds a listener that fires
 * the observer on named login, anonymous login, logout or interrupted login.
 */
package com.yy.mobile.miyyapi.testapi.impl

import com.unionyy.mobile.magnet.core.login.LoginStateListener
import com.unionyy.mobile.magnet.core.repo.LoginException
import com.unionyy.mobile.magnet.core.repo.LoginType
import com.unionyy.mobile.magnet.southpole.Magnet
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.miyyapi.testapi.LoginStateObserver

object LoginStateObserverImpl : LoginStateObserver {
    /**监听登录状态变化,主动回调一次*/
    override fun observeLoginState(observer: () -> Unit) {
        LoginUtil.synchronizeUnionLoginState() // 先主动同步一次

        observer()

        // Each call adds a new listener and none is removed here, so every registered observer
        // keeps firing.
        Magnet.addStateListener(object : LoginStateListener {
            override fun onNamedLogin(loginType: LoginType) {
                observer()
            }
            override fun onAnonymousLogin(anonymousUid: Long) {
                observer()
            }
            override fun onLogout() {
                observer()
            }
            override fun onLoginInterrupt(error: LoginException) {
                observer()
            }

        })
    }
}
