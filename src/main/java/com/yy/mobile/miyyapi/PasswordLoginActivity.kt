/*
 * Shows a login screen and submits the typed account and password to UnionAuthActionImpl. On
 * failure it shows a toast with the reason and leaves the screen open. On success it shows the
 * returned uid and closes the activity.
 */
package com.yy.mobile.miyyapi

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.EditText
import android.widget.Toast.LENGTH_SHORT
import com.duowan.mobile.aar.R
import com.yy.mobile.miapi.AuthCallback
import com.yy.mobile.ui.widget.toast.Toast
import com.yy.mobile.union.api.impl.UnionAuthActionImpl

class PasswordLoginActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.meipai_activity_login)
    }

    /**
     * Both fields are read when this runs and sent with no local check, so empty inputs go out as
     * empty strings.
     */
    fun login(v: View) {
        val account = findViewById<EditText>(R.id.account).text.toString()
        val password = findViewById<EditText>(R.id.password).text.toString()

        UnionAuthActionImpl.login(account, password, object : AuthCallback {
            override fun onFail(reason: String?) {
                Toast.makeText(this@PasswordLoginActivity, "登录失败 $reason", LENGTH_SHORT).show()
            }

            override fun onSuccess(yyUid: Long, ticket: String, isNewUser: Boolean) {
                Toast.makeText(this@PasswordLoginActivity, "登录成功 uid = $yyUid", LENGTH_SHORT).show()
                finish()
            }
        })
    }
}
