/*
 * Defines one entry point for opening settings from an Activity.
 */
package com.yy.mobile.miyyapi.testapi

import android.app.Activity

interface SettingLauncher {
    fun openSetting(context: Activity)
}
