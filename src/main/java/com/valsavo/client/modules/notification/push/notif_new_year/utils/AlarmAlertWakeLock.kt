/*
 * Holds at most one process-wide partial wake lock that keeps the CPU running. Acquire and release
 * share the single field, so acquire does nothing until release has cleared it.
 */
package com.valsavo.client.modules.notification.push.notif_new_year.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Context.POWER_SERVICE
import android.os.PowerManager
import android.os.PowerManager.PARTIAL_WAKE_LOCK

import timber.log.Timber

object AlarmAlertWakeLock {
    private var wakeLock: PowerManager.WakeLock? = null

    @SuppressLint("InvalidWakeLockTag")
    private fun createWakeLock(context: Context): PowerManager.WakeLock? {
        val pm = context.getSystemService(POWER_SERVICE) as PowerManager?
        return pm?.newWakeLock(PARTIAL_WAKE_LOCK, "Alarm:Alarm")
    }

    fun acquireCpuWakeLock(context: Context) {
        if (wakeLock != null) {
            // assume it's still held
            return
        }

        val lock = createWakeLock(context)
        wakeLock = lock
        // The 10000 ms timeout lets the lock lapse on its own even if releaseCpuLock is never
        // called.
        lock!!.acquire(10000)
    }

    fun releaseCpuLock() {
        try {
            if (wakeLock?.isHeld == true) {
                wakeLock?.release()
            }
        } catch (e: Throwable) {
            Timber.e(e)
        }
        // The field is cleared even when release threw, so the next acquire builds a fresh lock.
        wakeLock = null
    }
}
