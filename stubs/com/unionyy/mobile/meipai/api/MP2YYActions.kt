// Stand-in for the plugin's action interfaces that the app calls.
package com.unionyy.mobile.meipai.api

import android.app.Activity
import com.yy.mobile.union.api.impl.UnionChannelActionImpl

interface MP2YYChannelAction {
    fun instance(sid: Long, ssid: Long): UnionChannelActionImpl?
}

interface MP2YYSettingAction {
    fun gotoSettingActivity(activity: Activity)
}

interface MP2YYCustomServicePageAction {
    fun toCustomServicePage(activity: Activity)
}

interface MP2YYFeedbackAction {
    fun gotoFeedbackPage(activity: Activity)
}
