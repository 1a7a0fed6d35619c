// Stand-in for the homepage module's hooks: it keeps what MPYYSDK hands it, for the module to call.
package com.yy.mobile.api

import android.content.Context

interface HP2YYBasicActionCallback {
    fun navigate(url: String, context: Context?)

    fun joinChannel(sid: Long, ssid: Long, context: Context?)

    fun isLogined(): Boolean

    fun getUid(): Long

    fun reserved1()

    fun reserved2()
}

interface HPLogCallback {
    fun errorThrowable(t: Any, throwable: Throwable)

    fun errorWithThrowable(t: Any, msg: String, throwable: Throwable, vararg args: Any)

    fun debug(t: Any, msg: String, vararg args: Any)

    fun error(t: Any, msg: String, vararg args: Any)

    fun warn(t: Any, msg: String, vararg args: Any)

    fun verbose(t: Any, msg: String, vararg args: Any)

    fun info(t: Any, msg: String, vararg args: Any)
}

object HPBasicActionHandler {
    var env = 0
        private set
    var basicAction: HP2YYBasicActionCallback? = null
        private set

    fun setEnvType(type: Int) {
        env = type
    }

    fun setListener(listener: HP2YYBasicActionCallback) {
        basicAction = listener
    }
}

object HPLog {
    var handler: HPLogCallback? = null
        private set

    fun setLogHandler(callback: HPLogCallback) {
        handler = callback
    }
}
