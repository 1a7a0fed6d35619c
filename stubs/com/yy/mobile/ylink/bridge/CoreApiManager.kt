// Stand-in for the vendor's core API registry.
package com.yy.mobile.ylink.bridge

object CoreApiManager {
    private val apis = mutableMapOf<Class<*>, Any>()

    fun getInstance() = this

    fun <T : Any> register(cls: Class<T>, api: T) {
        apis[cls] = api
    }

    fun getApi(cls: Class<*>): Any? = apis[cls]
}
