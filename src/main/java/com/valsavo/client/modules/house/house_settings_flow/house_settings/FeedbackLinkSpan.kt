/*
 * Handles a tap on a text link. It first dismisses the held dialog, then starts FeedbackActivity
 * from the application context, and it logs any exception through Timber so the exception never
 * leaves the click handler.
 */
package com.valsavo.client.modules.house.house_settings_flow.house_settings

import android.content.Context
import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.settings.app.feedback.FeedbackActivity

import timber.log.Timber

/**
 * [ClickableSpan] that opens the in-app feedback screen and dismisses the hosting dialog.
 */
class FeedbackLinkSpan(private val alertDialog: AlertDialog) : ClickableSpan() {
    override fun onClick(widget: View) {
        try {
            // The dialog is dismissed before the launch, so it is already closed even if starting
            // the activity below throws.
            alertDialog.dismiss()
            val context = ValsavoApplication.context
            val intent = Intent(ValsavoApplication.context, FeedbackActivity::class.java)
            // The activity is started from the application context and not from an activity, so
            // Android requires FLAG_ACTIVITY_NEW_TASK here.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
