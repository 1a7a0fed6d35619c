// Stand-in for the vendor's login states.
package com.unionyy.mobile.magnet.core.state

import com.unionyy.mobile.magnet.core.repo.LoginException

open class AnonymousState(private val anonymousUid: Long) {
    fun anonymousUid() = anonymousUid
}

class AnonymousErrorState(anonymousUid: Long, private val loginException: LoginException?) : AnonymousState(anonymousUid) {
    fun loginException() = loginException
}

interface ThirdPartyAccount {
    fun openId(): String?
}

/** The stand-in's sign-in has no third-party account. */
class LoggedInState(private val uid: Long, private val thirdPartyAccount: ThirdPartyAccount? = null) {
    fun uid() = uid

    fun thirdPartyAccount() = thirdPartyAccount
}

/** Logged in by another process. */
class CrossProcessState(private val uid: Long) {
    fun uid() = uid
}
