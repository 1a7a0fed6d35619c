// Stand-in for the vendor's environment setting.
package com.yymobile.core

enum class EnvUriSetting {
    Normal, Test, Release;

    companion object {
        /** The environment chosen; null while none is. */
        var chosen: EnvUriSetting? = null

        fun getUriSetting() = chosen
    }
}
