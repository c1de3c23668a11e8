/*
 * Offers four factories that build a Snackbar on the given view with white message text, differing
 * only in background. Error, success and warning use their own theme colors, while default keeps
 * the Snackbar's own background. Each returns the Snackbar without showing it, so callers must
 * call show() themselves.
 */
package com.valsavo.client.ui

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.valsavo.client.theme.R

object Snack {

    fun error(
        view: View,
        message: String,
        duration: Int
    ): Snackbar {
        // Snackbar.make searches up from view for a suitable parent and throws if none is found;
        // duration passes through unchanged, so it may be a LENGTH_ constant or a time in
        // milliseconds.
        return Snackbar.make(view, message, duration).apply {
            this.view.setBackgroundColor(ContextCompat.getColor(view.context,
                R.color.snackbarErrorBackground))
            // Inside apply, this.view is the Snackbar's own layout, while the bare view is the
            // caller's anchor, whose context resolves the colors.
            this.view.findViewById<TextView>(com.fenrofen.sdk.R.id.snackbar_text).setTextColor(
                ContextCompat.getColor(view.context, android.R.color.white))
        }
    }

    fun success(
        view: View,
        message: String,
        duration: Int
    ): Snackbar {
        return Snackbar.make(view, message, duration).apply {
            this.view.setBackgroundColor(ContextCompat.getColor(view.context,
                R.color.snackbarSuccessBackground))
            this.view.findViewById<TextView>(com.fenrofen.sdk.R.id.snackbar_text).setTextColor(
                ContextCompat.getColor(view.context, android.R.color.white))
        }
    }

    fun default(
        view: View,
        message: String,
        duration: Int
    ): Snackbar {
        return Snackbar.make(view, message, duration).apply {
            this.view.findViewById<TextView>(com.fenrofen.sdk.R.id.snackbar_text).setTextColor(
                ContextCompat.getColor(view.context, android.R.color.white))
        }
    }

    fun warning(
        view: View,
        message: String,
        duration: Int
    ): Snackbar {
        return Snackbar.make(view, message, duration).apply {
            this.view.setBackgroundColor(ContextCompat.getColor(view.context,
                R.color.snackbarWarningBackground))
            this.view.findViewById<TextView>(com.fenrofen.sdk.R.id.snackbar_text).setTextColor(
                ContextCompat.getColor(view.context, android.R.color.white))
        }
    }
}
