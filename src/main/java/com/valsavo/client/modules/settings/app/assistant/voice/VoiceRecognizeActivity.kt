/*
 * Base for dialog-styled activities that need the microphone. onCreate asks for RECORD_AUDIO when
 * it is missing, and a granted result is passed to the OnPermissionOk callback set by the
 * subclass. A denial shows an explanation dialog whose OK button closes the activity. The theme is
 * chosen from the dark-mode setting, whatever resource is passed in.
 */
package com.valsavo.client.modules.settings.app.assistant.voice

import android.Manifest
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.strings.R
import com.valsavo.client.theme.ThemeRepository
import com.valsavo.client.utils.hasPermission

abstract class VoiceRecognizeActivity : AppCompatActivity() {

    /**
     * Null until set, and a granted result with no callback does nothing. When the permission is
     * already held, onCreate never calls it.
     */
    var callback: OnPermissionOk? = null

    fun setCallBackPemissionOk(callback_: OnPermissionOk) {
        callback = callback_
    }

    /**
     * Launcher for requesting audio-recording permission
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // Permission was granted
            callback?.callbackPermissionOk()
        } else {
            // Permission denied: explain it and close the screen
            val alertDialog = MaterialAlertDialogBuilder(
                this,
                R.style.AppTheme_MaterialDialogTheme
            )
                .setMessage(R.string.audio_permission_required)
                .setPositiveButton(R.string.common_ok) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    finish()
                }
                .create()
            alertDialog.show()
        }
    }

    /**
     * Requesting RECORD_AUDIO permission
     */
    private fun requestRecordAudioPermission() {
        permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!hasPermission(Manifest.permission.RECORD_AUDIO)) {
            requestRecordAudioPermission()
        }
    }

    /**
     * Ignores resid and picks MidnightDialog for a dark theme, AzureDialog otherwise.
     */
    override fun setTheme(resid: Int) {
        if (ThemeRepository.isDarkTheme(this)) {
            super.setTheme(com.valsavo.client.theme.R.style.MidnightDialog)
        } else super.setTheme(com.valsavo.client.theme.R.style.AzureDialog)
    }

    interface OnPermissionOk {
        fun callbackPermissionOk()
    }
}
