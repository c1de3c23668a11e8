/*
 * Deletes cached push history: removeAllHistory cancels all of this app's shown notifications and
 * removes the whole push_history folder under the cache directory, while removeForHouse removes
 * only the one JSON file named by a local id. Both build an rm command, run it with Runtime.exec
 * and pass the process to awaitAndRelease, which waits for it and then destroys it. Errors are
 * swallowed, so callers never learn whether anything was deleted.
 */
package com.valsavo.client.repositories.notification.cc

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationCCEventsCleaner (
    val context: Context,
    val notificationManager: NotificationManager
) {
    fun removeAllHistory() {
        notificationManager.cancelAll()

        val path = context.cacheDir.path + "/push_history/"

        val rm = "rm -r "
        val cmd = rm + path
        val runtime = Runtime.getRuntime()

        try {
            awaitAndRelease(runtime.exec(cmd))
        } catch (ignored: IOException) {
        } catch (ignored: InterruptedException) {
            // Restores the interrupt flag that waitFor cleared, so code further up can still see
            // the interrupt.
            Thread.currentThread().interrupt()
        }
    }

    suspend fun removeForHouse(localId: Long) {
        // On the main thread the deletion is moved to Dispatchers.IO; off it, the deletion runs
        // directly. runCatching drops any failure either way.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            withContext(Dispatchers.IO) {
                runCatching {
                	val path = context.cacheDir.path + "/push_history/"

                    val rm = "rm -r %s%d.json"
                    // Locale.US keeps the digits ASCII; for id 42 the command ends with
                    // push_history/42.json.
                    val cmd = String.format(Locale.US, rm, path, localId)

                    val runtime = Runtime.getRuntime()

                    awaitAndRelease(runtime.exec(cmd))
                }
            }
        } else {
            runCatching {
             	val path = context.cacheDir.path + "/push_history/"

                val rm = "rm -r %s%d.json"
                val cmd = String.format(Locale.US, rm, path, localId)

                val runtime = Runtime.getRuntime()

                awaitAndRelease(runtime.exec(cmd))
            }
        }
    }

    private fun awaitAndRelease(process: Process) {
        try {
            // Blocks the calling thread until rm exits; the finally still destroys the process if
            // the wait is interrupted.
            process.waitFor()
        } finally {
            process.destroy()
        }
    }
}
