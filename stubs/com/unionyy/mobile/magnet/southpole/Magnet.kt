// Stand-in for the vendor's login state holder: keeps the current state and tells its listeners.
package com.unionyy.mobile.magnet.southpole

import com.unionyy.mobile.magnet.core.login.LoginStateListener
import com.unionyy.mobile.magnet.core.repo.LoginException
import com.unionyy.mobile.magnet.core.repo.LoginType
import com.unionyy.mobile.magnet.core.state.AnonymousErrorState
import com.unionyy.mobile.magnet.core.state.AnonymousState
import com.unionyy.mobile.magnet.core.state.LoggedInState
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.random.Random

object Magnet {
    /** Null until the SDK's install logs in anonymously. */
    var state: Any? = null
    val listeners = CopyOnWriteArrayList<LoginStateListener>()
    private var anonymousUid = 0L

    fun getCurrentState() = state

    fun addStateListener(listener: LoginStateListener) {
        listeners += listener
    }

    fun anonymousLogin() {
        anonymousUid = Random.nextLong(1, Long.MAX_VALUE)
        state = AnonymousState(anonymousUid)
        listeners.forEach { it.onAnonymousLogin(anonymousUid) }
    }

    fun namedLogin(uid: Long, loginType: LoginType) {
        state = LoggedInState(uid)
        listeners.forEach { it.onNamedLogin(loginType) }
    }

    /** A login that fails leaves the anonymous login, with its error. */
    fun interruptLogin(error: LoginException) {
        state = AnonymousErrorState(anonymousUid, error)
        listeners.forEach { it.onLoginInterrupt(error) }
    }
}
