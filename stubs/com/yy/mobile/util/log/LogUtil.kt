// Stand-in for the vendor's logging, over android.util.Log: the tag is a String or an object's
// class name, and a message with args is formatted with them.
package com.yy.mobile.util.log

import android.util.Log

object LogUtil {
    fun verbose(t: Any, msg: String, vararg args: Any) = Log.v(tag(t), format(msg, args))

    fun debug(t: Any, msg: String, vararg args: Any) = Log.d(tag(t), format(msg, args))

    fun info(t: Any, msg: String, vararg args: Any) = Log.i(tag(t), format(msg, args))

    fun warn(t: Any, msg: String, vararg args: Any) = Log.w(tag(t), format(msg, args))

    fun error(t: Any, msg: String, vararg args: Any) = Log.e(tag(t), format(msg, args))

    fun errorWithThrowable(t: Any, msg: String, throwable: Throwable, vararg args: Any) =
            Log.e(tag(t), format(msg, args), throwable)

    fun errorThrowable(t: Any, throwable: Throwable) = Log.e(tag(t), throwable.message, throwable)

    private fun tag(t: Any) = t as? String ?: t.javaClass.simpleName

    private fun format(msg: String, args: Array<out Any>) = if (args.isEmpty()) msg else msg.format(*args)
}

object Logger {
    fun log(tag: String, msg: String, vararg args: Any) = LogUtil.info(tag, msg, *args)
}
