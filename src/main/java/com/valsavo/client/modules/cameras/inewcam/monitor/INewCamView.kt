/*
 * Declares the display calls a monitor screen must implement on top of PlaybackView. These cover
 * toasts and snackbars, the timeline seek bar and its thumb, local file playback, the password
 * dialog, titles, loading and error states, mute, talk, record and alarm indicators, and closing
 * the screen.
 */
package com.valsavo.client.modules.cameras.inewcam.monitor

import android.view.TextureView
import com.valsavo.client.inewcam.ui.video.PlaybackView

interface INewCamView : PlaybackView {
    fun toast(message: Int)

    fun showSnackBar(message: String)

    fun updateTimeLineSeekBar(timeLineInfo: String, startHour: String)

    fun showCameraName(name: String)

    fun playLocalFile(name: String)

    fun removeLocalPlayer()

    fun showSdUnavailable(show: Boolean)

    fun setCanOpenDeviceSettings(canOpen: Boolean)

    fun showSeekbar(show: Boolean)

    fun showSeekBarThumb(show: Boolean)

    fun setSensorOrientation()

    fun showErrorTimeOutConnection(previewFileExists: Boolean, show: Boolean)

    /**
     * This is the only member here that returns a value rather than only updating the screen.
     */
    fun playTexture(): TextureView

    fun showPasswordDialog(cameraName: String)

    fun setToolbarTitle(title: String)

    fun showFirstLoading(show: Boolean)

    fun showMute(mute: Boolean)

    fun showTalk(enabled: Boolean)

    fun showRecord(enabled: Boolean)

    fun showAlarm(alarm: Boolean)

    /**
     * This matches Activity.finish(), so an implementing Activity satisfies it with its inherited
     * method.
     */
    fun finish()
}
