/*
 * Defines one entry point for starting a login flow from a Context.
 */
package com.yy.mobile.miyyapi.testapi

import android.content.Context

interface LoginLauncher {
    fun launch(context: Context)
}
