/*
 * Receives the custom UPDATE broadcast and hands its package URI to the system installer. The URI
 * is accepted only if it is a content URI from the updater's provider authority. The receiver then
 * grants its own package read access to it and starts ACTION_INSTALL_PACKAGE from the application
 * context. Other actions are ignored, and errors along the way are logged.
 */
package com.valsavo.client.modules.app_update

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.valsavo.client.ValsavoApplication
import timber.log.Timber

class UpdaterReceiver: BroadcastReceiver() {

    private val updaterAuthority = "com.valsavo.app.updater.provider"

    private fun isUpdaterUri(uri: Uri?): Boolean =
        uri != null &&
            uri.scheme == ContentResolver.SCHEME_CONTENT &&
            uri.authority == updaterAuthority

    private fun installApk(uri: Uri) {
        val install = Intent(Intent.ACTION_INSTALL_PACKAGE)
        install.setDataAndType(
                uri,
                "application/vnd.android.package-archive"
        )
        // The read grant lets the installer open the content URI, and NEW_TASK is required because
        // the activity starts from a non-activity context.
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        try {
            ValsavoApplication.context.startActivity(install)
        } catch (ex: ActivityNotFoundException) {
            Timber.e(ex)
            Timber.e("TAG", "Error in opening the file!")
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "com.valsavo.client.UPDATE"){
            try {
                val uri = intent.data
                if (!isUpdaterUri(uri)) {
                    Timber.w("Update package uri is not provided by the updater")
                    return
                }
                context.apply {
                    // Failures in these two steps are swallowed, so installation is still
                    // attempted.
                    try {
                        packageManager.resolveContentProvider(updaterAuthority, PackageManager.GET_META_DATA)
                    }catch (e: Throwable){}
                    try {
                        grantUriPermission(packageName, uri!!, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }catch (e: Throwable){}
                }
                // The non-null assertion holds because isUpdaterUri already rejected null.
                installApk(uri!!)
            }catch (e: Throwable){ Timber.e(e) }
        }
    }
}
