package com.valsavo.client.utils.permissions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

private const val RUN_WITH_PERMISSIONS_REQUEST_CODE = 10002

/**
 * Runs callback at once when every permission is already granted; otherwise asks for the missing
 * ones, and callback does not run in this call.
 */
fun Activity.runWithPermissions(vararg permissions: String, callback: () -> Unit) {
    val missing = permissions.filter {
        ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
    }
    if (missing.isEmpty()) {
        callback()
    } else {
        ActivityCompat.requestPermissions(this, missing.toTypedArray(), RUN_WITH_PERMISSIONS_REQUEST_CODE)
    }
}
