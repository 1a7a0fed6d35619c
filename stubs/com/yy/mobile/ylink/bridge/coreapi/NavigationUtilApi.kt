// Stand-in for the vendor's navigation core API: a web page is opened by a view intent of its url.
package com.yy.mobile.ylink.bridge.coreapi

import android.app.Activity
import android.content.Intent
import android.net.Uri

class NavigationUtilApi {
    fun toJSSupportedWebView(activity: Activity, url: String) =
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
