// Stand-in for the vendor SDK's login helpers, over Magnet's state.
package com.yy.mobile.bizmodel.login

import com.unionyy.mobile.magnet.core.state.CrossProcessState
import com.unionyy.mobile.magnet.core.state.LoggedInState
import com.unionyy.mobile.magnet.southpole.Magnet
import com.yy.mobile.unionsdk.UnionYYSdk

object LoginUtil {
    fun isLogined() = getUid() != 0L

    /** 0 when nobody is logged in. */
    fun getUid() = when (val state = Magnet.getCurrentState()) {
        is LoggedInState -> state.uid()
        is CrossProcessState -> state.uid()
        else -> 0L
    }

    /** Once the SDK is installed, Magnet holds a login: an anonymous one if it has none yet. */
    fun synchronizeUnionLoginState() {
        if (UnionYYSdk.installed.get() && Magnet.getCurrentState() == null) Magnet.anonymousLogin()
    }
}
