/*
 * Checks and requests runtime permissions from an Activity, Fragment or Context. The Fragment
 * variants go through the host activity. Storage access counts as granted on API 29 and above,
 * whether or not the permission is held. The plain top-level functions wrap the extensions so they
 * can be called with explicit arguments. A denial counts as permanent only after a request has
 * been made and the system no longer offers a rationale.
 */
@file:JvmName("PermissionsKt")

package com.valsavo.client.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * requireActivity throws IllegalStateException when the fragment is not attached.
 */
fun Fragment.hasPermission(permission: String) = requireActivity().hasPermission(permission)
fun Activity.hasPermission(permission: String) =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun Context.hasPermission(permission: String) =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * False below API 23. Also false until the caller has requested RECORD_AUDIO ([requested]), since
 * no rationale is due before the first request either.
 */
fun Activity.recordPermissionNeverAskAgain(requested: Boolean): Boolean {
    // shouldShowRequestPermissionRationale is an Activity method only from API 23, so the SDK
    // check must run first.
    return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && requested && !shouldShowRequestPermissionRationale(
        Manifest.permission.RECORD_AUDIO
    ))
}

/**
 * True on API 29 and above even when WRITE_EXTERNAL_STORAGE is not granted.
 */
fun Fragment.hasExternalDirectoryPermission()=hasPermission( Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
        Build.VERSION.SDK_INT >= 29

fun Context.hasExternalDirectoryPermission()=hasPermission(
    Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
        Build.VERSION.SDK_INT >= 29

fun Activity.requestExternalDirectoryPermission(requestCode: Int) {
    // The result arrives in the activity's onRequestPermissionsResult with the same requestCode.
    ActivityCompat.requestPermissions(
        this,
        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
        requestCode
    )
}

fun isPermissionGranted(context: Context, permission: String) = context.hasPermission(permission)

fun requestWriteStorage(activity: Activity, requestCode: Int) = activity.requestExternalDirectoryPermission(requestCode)

/**
 * Delegates to requestExternalDirectoryPermission, so the permission asked for is
 * WRITE_EXTERNAL_STORAGE.
 */
fun requestRecordStoragePermission(activity: Activity, requestCode: Int) = activity.requestExternalDirectoryPermission(requestCode)

fun isPermanentlyDenied(activity: Activity, requested: Boolean) = activity.recordPermissionNeverAskAgain(requested)
