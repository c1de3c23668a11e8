/*
 * A dialog base that, on gaining window focus while its decor view still has a zero width or
 * height, requests a new layout pass and logs it, so every subclass inherits this check.
 */
package com.valsavo.client.modules.cameras.yoosee.guard

import android.app.Dialog
import android.content.Context
import timber.log.Timber

open class BaseDialog @JvmOverloads constructor(
    context: Context?,
    themeResId: Int
) : Dialog(context!!, themeResId) {

    companion object {
        private const val TAG = "BaseDialog"
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val window = window
        // Force a layout pass when the focused window has not been measured yet
        if (hasFocus && null != window) {
            if (0 == window.decorView.height || 0 == window.decorView.width) {
                window.decorView.requestLayout()
                Timber.tag("[Yoosee]").d("dialog requestLayout")
            }
        }
    }
}
