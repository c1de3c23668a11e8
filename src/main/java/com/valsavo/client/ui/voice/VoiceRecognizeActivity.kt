/*
 * Base activity for voice screens that requests the microphone permission when created and handles
 * the answer. A grant invokes the registered OnPermissionOk callback. A refusal shows a dialog
 * whose OK button closes the activity. Subclasses should register the callback before the
 * permission result arrives, because a grant does nothing while the callback is null. Any theme a
 * caller requests is ignored, and one of two voice dialog styles is applied based on the
 * dark-theme setting.
 */
package com.valsavo.client.ui.voice

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.valsavo.client.R
import com.valsavo.client.repositories.ThemeRepository

abstract class VoiceRecognizeActivity : AppCompatActivity() {

    companion object {
        const val PERMISSION_REQUEST_MICROPHONE = 1
    }


    interface OnPermissionOk {
        fun callbackPermissionOk()
    }


    var callback: OnPermissionOk? = null

    fun setCallBackPemissionOk(callback_: OnPermissionOk) {
        callback = callback_
    }


    private fun requestMicroPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.RECORD_AUDIO),
            PERMISSION_REQUEST_MICROPHONE
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the permission is already held, no request is made and the callback is never invoked,
        // so subclasses must cover that case themselves.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            requestMicroPermission()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == PERMISSION_REQUEST_MICROPHONE) {
            // An empty grant array is what Android delivers when the request is cancelled, and it
            // is treated the same as a refusal.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callback?.callbackPermissionOk()
            } else {
                val alertDialog = AlertDialog.Builder(this)
                    .setMessage(R.string.audio_permission_required)
                    .setPositiveButton(android.R.string.ok) { dialog, _ ->
                        dialog.dismiss()
                        // Closing the activity on OK keeps the user from staying on a voice screen
                        // that cannot record.
                        finish()
                    }
                    .create()
                alertDialog.show()
            }
        }
    }

    override fun setTheme(resid: Int) {
        if (ThemeRepository.isDarkTheme()) {
            super.setTheme(R.style.AppTheme_NoActionBar_VoiceDialog_Dark)
        } else {
            super.setTheme(R.style.AppTheme_NoActionBar_VoiceDialog)
        }
    }
}
