// Stand-in for the vendor's login state listener.
package com.unionyy.mobile.magnet.core.login

import com.unionyy.mobile.magnet.core.repo.LoginException
import com.unionyy.mobile.magnet.core.repo.LoginType

interface LoginStateListener {
    fun onNamedLogin(loginType: LoginType)

    fun onAnonymousLogin(anonymousUid: Long)

    fun onLogout()

    fun onLoginInterrupt(error: LoginException)
}
