/*
 * Dispatches a camera callback by its command number onto presenter state: it emits on
 * connectedFlow and spectators, updates pendingFlag and elapsedSeconds, and shows a dialog or
 * snackbars on view. A restart request (-127) only sets pendingFlag, and a later 578 callback
 * performs the stop and replay, so a restart happens only when 578 arrives after -127. Unknown
 * commands are ignored.
 */
package com.valsavo.client.modules.cameras.inewcam.monitor

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.cameras.inewcam.model.entities.CallbackData
import com.valsavo.client.repositories.devices.camera.INewCamRepository
import com.valsavo.client.strings.R
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.utils.CmdUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun INewCamPresenter.onCmd(callback: CallbackData) {
    when (callback.cmd) {
        // Change the camera password to "admin"
        -128 -> {
            INewCamRepository.getCameraByNaturalId(naturalId)
                ?.let { INewCamRepository.changePassword(it, "admin") }
        }

        // Request a live video restart
        -127 -> {
            // Only a ready connection is marked disconnected and reset, but the pending flag is
            // set either way.
            if (ready) {
                connectedFlow.tryEmit(false)
                resetConnectionState()
            }
            pendingFlag = true
        }

        // Login result; error "257" asks the user for the password
        68 -> {
            val json = callback.json
            when {
                // A missing json or one without an error key counts as a successful login.
                json == null || !json.has("error") -> onLoggedIn()
                // Any other error code ends handling without telling the user.
                json.getString("error") != "257" -> return
                else -> {
                    // Without a stored camera for this naturalId no dialog is shown.
                    val entity = INewCamRepository.getCameraByNaturalId(naturalId) ?: return
                    view?.showPasswordDialog(entity.name)
                }
            }
        }

        61440 -> connectedFlow.tryEmit(false)

        // Number of spectators
        130 -> {
            val json = callback.json ?: return
            if (json.has("playnum")) {
                val number = json.getString("playnum").toInt()
                spectators.tryEmit(number)
            }

        }

        // Restart live video if a restart is pending
        578 -> {
            if (pendingFlag) {
                stopLiveVideo()
                playLive()
                // Cleared after restarting, so later 578 callbacks do nothing until -127 sets it
                // again.
                pendingFlag = false
            }
        }

        // Request motion detection settings
        580 -> {
            val json = callback.json
            json?.takeIf { it.has("status") }?.let {
                CmdUtil.CMD_Get_MotionDetect_Info(connectionHandle)
            }
        }

        842 -> {
            // Launched in presenterScope so the 1.5 s wait does not suspend onCmd; the reset runs
            // back on the scope's dispatcher.
            presenterScope.launch {
                withContext(dispatcherIO) { delay(1500) }
                videoPlayer.resetStartPlay()
            }
        }

        // Result of setting the focus point
        776 -> {
            callback.json?.takeIf {
                it.has("error")
            }?.let {
                view?.showSnackBar(ValsavoApplication.context.getString(R.string.set_focus_point_fail))
                // Returning here skips the success snackbar below.
                return
            }
            view?.showSnackBar(ValsavoApplication.context.getString(R.string.set_focus_point_success))
        }

        722 -> callback.json?.let { handleSdStatus(it) }

        // Playback time
        65535 -> {
            val data = callback.data
            // Playback time is used only when playingState equals 3 and nothing is loading.
            if (data == null || playingState.value != 3) return
            if (loading.value) return
            // Position in seconds from the minute and second fields
            val parts = String(data).replace("\"", "").split(":")
            // For data "\"00:02:05\"" the quotes are stripped and parts are 00, 02, 05, so elapsed
            // = 2*60+5 = 125; the first field is not used.
            val elapsed = parts[1].toInt() * 60 + parts[2].toInt()
            if (elapsedSeconds != elapsed) {
                elapsedSeconds = elapsed
            }
        }

        else -> Unit
    }
}
