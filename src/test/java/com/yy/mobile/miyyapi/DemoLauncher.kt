/*
 * Builds DemoActivity, then sleeps 10 ms and runs the main looper until the SDK's install has
 * ended. It then prints the screen depth first: each TextView, including buttons and edit fields,
 * as its class name and its text, or its hint when the text is empty.
 */
package com.yy.mobile.miyyapi

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Starts DemoActivity with Robolectric as its host and prints its screen (see the README). */
@RunWith(RobolectricTestRunner::class)
class DemoLauncher {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(DemoActivity::class.java).setup().get()
        while (MPYYSDK.isInstalling().get()) {
            Thread.sleep(10)
            idle()
        }
        show(activity.window.decorView)
    }

    private fun show(view: View) {
        if (view is TextView) println("${view.javaClass.simpleName}: ${view.text.ifEmpty { view.hint ?: "" }}")
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }
}
