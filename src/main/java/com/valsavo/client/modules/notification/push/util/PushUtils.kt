package com.valsavo.client.modules.notification.push.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil

/**
 * Links that pushes carry: the intent that shows one, and opening it.
 */
object PushUtils {

    fun createIntent(url: String): Intent {
        val viewIntent = Intent(Intent.ACTION_VIEW)
        viewIntent.data = Uri.parse(url)
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return viewIntent
    }

    fun openUrl(context: Context, url: String) {
        // Invalid URLs are ignored silently, so no activity is started.
        if (!URLUtil.isValidUrl(url)) {
            return
        }

        context.startActivity(createIntent(url))
    }
}
