/*
 * Declares the calls a camera screen must accept on top of PlaybackView, so that a presenter can
 * drive it through this interface alone: toggling controls, showing errors, loading states and
 * messages, playing local files and closing.
 */
package com.valsavo.client.inewcam.ui.video

import android.view.TextureView

interface INewCamView: PlaybackView {

    fun setSensorOrientation()
    fun toast(message: Int)
    fun showSnackBar(message: String)

    fun playTexture(): TextureView
    fun showTalk(enabled: Boolean)
    fun showRecord(enabled: Boolean)
    fun showMute(mute: Boolean)
    fun showAlarm(alarm: Boolean)
    fun showSeekbar(show: Boolean)
    fun showSeekBarThumb(show: Boolean)
    fun showCameraName(name: String)
    fun showErrorTimeOutConnection(previewFileExists: Boolean, show: Boolean)
    fun showFirstLoading(show: Boolean)
    fun updateTimeLineSeekBar(timeLineInfo: String, startHour: String)

    fun removeLocalPlayer()
    fun playLocalFile(name: String)
    fun showSdUnavailable(show: Boolean)
    fun finish()

    fun showPasswordDialog()
}
