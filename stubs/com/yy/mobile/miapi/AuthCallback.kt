// Stand-in for the sign-in service's callback.
package com.yy.mobile.miapi

interface AuthCallback {
    fun onFail(reason: String?)

    fun onSuccess(yyUid: Long, ticket: String, isNewUser: Boolean)
}
