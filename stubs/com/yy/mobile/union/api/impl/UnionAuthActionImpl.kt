// Stand-in for the sign-in service: no server is asked; a typed account and password log in
// with a uid computed from the account.
package com.yy.mobile.union.api.impl

import com.unionyy.mobile.magnet.core.repo.LoginException
import com.unionyy.mobile.magnet.core.repo.LoginType
import com.unionyy.mobile.magnet.southpole.Magnet
import com.yy.mobile.miapi.AuthCallback
import java.util.UUID

object UnionAuthActionImpl {
    private val accounts = mutableSetOf<String>()

    fun login(account: String, password: String, callback: AuthCallback) {
        if (account.isEmpty() || password.isEmpty()) {
            val reason = if (account.isEmpty()) "账号为空" else "密码为空"
            Magnet.interruptLogin(LoginException(reason))
            callback.onFail(reason)
            return
        }
        val uid = (account.hashCode().toLong() and 0xffffffffL) + 1
        Magnet.namedLogin(uid, LoginType.Password)
        callback.onSuccess(uid, UUID.randomUUID().toString(), accounts.add(account))
    }
}
