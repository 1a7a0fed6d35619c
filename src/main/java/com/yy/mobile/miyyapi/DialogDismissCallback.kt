/*
 * Adapts a Dialog to DismissListener: dismiss closes the dialog, if any, and logs it.
 */
package com.yy.mobile.miyyapi

import android.app.Dialog
import com.yy.mobile.unionsdk.DismissListener
import com.yy.mobile.util.log.Logger

class DialogDismissCallback(private val dialog: Dialog?) : DismissListener {
    override fun dismiss() {
        dialog?.dismiss()
        Logger.log("MPYYSDK", "dialog dismiss")
    }
}
