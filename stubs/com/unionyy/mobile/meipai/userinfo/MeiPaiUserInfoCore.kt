// Stand-in for the user-info query: answers for the uid that is logged in, with its mpuid.
package com.unionyy.mobile.meipai.userinfo

import com.yy.mobile.bizmodel.login.LoginUtil
import io.reactivex.Single

class UnionUserInfo(val mpuid: String)

object MeiPaiUserInfoCore {
    fun requestUserInfo(uid: Long): Single<UnionUserInfo> = Single.fromCallable {
        check(uid != 0L && LoginUtil.getUid() == uid) { "uid $uid is not logged in" }
        UnionUserInfo("mp$uid")
    }
}
