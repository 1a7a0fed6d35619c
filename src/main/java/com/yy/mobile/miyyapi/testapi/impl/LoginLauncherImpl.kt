/*
 * Opens the password login screen from the given context, and first shows a toast if a user is
 * already logged in.
 */
package com.yy.mobile.miyyapi.testapi.impl

import android.content.Context
import android.content.Intent
import android.widget.Toast.LENGTH_SHORT
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.miyyapi.PasswordLoginActivity
import com.yy.mobile.miyyapi.testapi.LoginLauncher
import com.yy.mobile.ui.widget.toast.Toast

class LoginLauncherImpl : LoginLauncher {
    override fun launch(context: Context) {
        // The toast does not stop the launch below.
        if(LoginUtil.isLogined()) {
            Toast.makeText(context, "已登录!", LENGTH_SHORT).show()
        }
        context.startActivity(Intent(context, PasswordLoginActivity::class.java))
    }
}
