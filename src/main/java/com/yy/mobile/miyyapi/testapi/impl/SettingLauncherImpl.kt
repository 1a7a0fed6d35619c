/*
 * Opens settings by first starting a START_MAIN action through Small. It then uses ARouter to
 * navigate to the personal center setting route from the same activity.
 */
package com.yy.mobile.miyyapi.testapi.impl

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter
import com.yy.android.small.Small
import com.yy.mobile.miyyapi.testapi.SettingLauncher

class SettingLauncherImpl: SettingLauncher {
    override fun openSetting(context: Activity) {
        Small.startAction(Intent("START_MAIN"), context)
        ARouter.getInstance().build(Uri.parse("/PersonalCenter/Setting")).navigation(context)
    }
}
