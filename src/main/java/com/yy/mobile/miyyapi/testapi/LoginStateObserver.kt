/*
 * Lets a caller register a callback for changes in login state.
 */
package com.yy.mobile.miyyapi.testapi

interface LoginStateObserver {
    /** 监听登录状态变化，主动回调一次 */
    fun observeLoginState(observer: ()->Unit)
}
