package com.valsavo.client.modules.cameras.inewcam.monitor

import android.app.PictureInPictureParams
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Builders of the picture-in-picture parameters used by the camera screens.
 */
@RequiresApi(Build.VERSION_CODES.O)
object PipParamsFactory {
    fun newBuilder(): PictureInPictureParams.Builder = PictureInPictureParams.Builder()

    fun createBuilder(): PictureInPictureParams.Builder = newBuilder()
}
