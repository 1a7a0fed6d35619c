// Stand-in for the vendor's plugin: installing it registers its actions; each of its pages is
// the one plain PluginPageActivity, which shows the name of the page it stands for.
package com.unionyy.mobile.meipai

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.unionyy.mobile.meipai.api.MP2YYChannelAction
import com.unionyy.mobile.meipai.api.MP2YYCustomServicePageAction
import com.unionyy.mobile.meipai.api.MP2YYFeedbackAction
import com.unionyy.mobile.meipai.api.MP2YYSettingAction
import com.yy.mobile.miyyapi.testapi.SettingLauncher
import com.yy.mobile.replugin.PluginServiceManager
import com.yy.mobile.union.api.impl.UnionChannelActionImpl

object MeiPaiPlugin : MP2YYSettingAction, MP2YYCustomServicePageAction, MP2YYFeedbackAction {
    const val PAGE = "page"

    fun install() {
        PluginServiceManager.register(MP2YYChannelAction::class.java) { UnionChannelActionImpl }
        PluginServiceManager.register(MP2YYSettingAction::class.java) { this }
        PluginServiceManager.register(MP2YYCustomServicePageAction::class.java) { this }
        PluginServiceManager.register(MP2YYFeedbackAction::class.java) { this }
    }

    /** Settings are opened by the app layer's SettingLauncher. */
    override fun gotoSettingActivity(activity: Activity) {
        (PluginServiceManager.getImpService(SettingLauncher::class.java) as SettingLauncher?)?.openSetting(activity)
    }

    override fun toCustomServicePage(activity: Activity) = open(activity, "customService")

    override fun gotoFeedbackPage(activity: Activity) = open(activity, "feedback")

    fun open(context: Context, page: String) {
        val intent = Intent(context, PluginPageActivity::class.java).putExtra(PAGE, page)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

/** The plugin's pages; one started by the route "/PersonalCenter/Setting" is told no name. */
class PluginPageActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = intent.getStringExtra(MeiPaiPlugin.PAGE) ?: "setting" })
    }
}
