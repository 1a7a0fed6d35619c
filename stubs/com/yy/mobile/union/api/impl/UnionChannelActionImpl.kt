// Stand-in for the live channel: joining opens the plugin's stand-in page for that channel.
package com.yy.mobile.union.api.impl

import android.app.Activity
import com.unionyy.mobile.meipai.MeiPaiPlugin
import com.unionyy.mobile.meipai.api.MP2YYChannelAction
import com.yy.mobile.unionsdk.UnionYYSdk

class UnionChannelActionImpl(private val sid: Long, private val ssid: Long) {

    /** Without an Activity the page is started from the application. */
    fun joinChannel(activity: Activity?) = MeiPaiPlugin.open(activity ?: UnionYYSdk.application, "channel $sid/$ssid")

    companion object : MP2YYChannelAction {
        override fun instance(sid: Long, ssid: Long) = UnionChannelActionImpl(sid, ssid)
    }
}
