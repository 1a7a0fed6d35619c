// Stand-in for the vendor's utilities: Rx error logging and the keep annotations.
package com.yy.mobile.util

import com.yy.mobile.util.log.LogUtil
import io.reactivex.functions.Consumer

annotation class DontProguardClass

annotation class DontProguardMethod

object RxErrorUtils {
    fun errorConsumer(tag: String) = Consumer<Throwable> { LogUtil.errorThrowable(tag, it) }
}
