// Stand-in for the Small plugin framework: an action is an intent started from the context.
package com.yy.android.small

import android.content.Context
import android.content.Intent

object Small {
    fun startAction(intent: Intent, context: Context) = context.startActivity(intent)
}
