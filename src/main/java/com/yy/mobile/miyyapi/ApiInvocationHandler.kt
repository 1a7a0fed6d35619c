/*
 * Implements a dynamic-proxy handler that forwards every proxied call to the object returned by
 * calling realObj, with optional hooks around it. If beforeInvoke returns true, the call is
 * skipped and null is returned. Otherwise changeArgs may replace the arguments, the method is
 * invoked reflectively, and afterInvoke may replace the result.
 */
package com.yy.mobile.miyyapi

import android.annotation.TargetApi
import android.os.Build
import android.util.Log
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class ApiInvocationHandler(
        var realObj : () -> Any, // 真实的对象
        var beforeInvoke : ((method: Method?, args: Array<out Any>?) -> Boolean)? = null, // 前置回调
        var changeArgs: ((method: Method?, args: Array<out Any>?) -> Array<out Any>?)? = null, // 替换proxy 调用参数
        var afterInvoke : ((method: Method?, args: Array<out Any>?,result: Any?) -> Any?)? = null  // 后置回调
) : InvocationHandler{
    override fun invoke(o: Any?, method: Method?, args: Array<out Any>?): Any? {
        if(beforeInvoke?.invoke(method,args) == true)
            return null
        val result = realCall(method, args)
        // A null from afterInvoke keeps the real result, so this hook cannot force a null return.
        return afterInvoke?.invoke(method,args,result) ?: result
    }
    @TargetApi(Build.VERSION_CODES.O)
    private fun realCall(method: Method?, args: Array<out Any>?) : Any?{
        Log.i("ApiInvocationHandler", "objInvoke")
        val argChange = changeArgs?.invoke(method, args)
        val value = realObj()
        Log.i("ApiInvocationHandler", "args:size:${args?.size}")
        args?.forEach {
            Log.i("ApiInvocationHandler", "args:$it")
        }
        // If changeArgs is absent or returns null, the proxy's own arguments are used.
        val realArgs = argChange?:args
        return if(value == null) {
            value
        } else if(realArgs == null){
            method?.invoke(value)
        }else
            method?.invoke(value, *realArgs)
    }
}
