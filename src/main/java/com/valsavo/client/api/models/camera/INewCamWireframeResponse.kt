package com.valsavo.client.api.models.camera

import androidx.annotation.Keep

/**
 * Where an INewCam camera takes its firmware from: the FTP link of the image and the login and
 * password of that FTP server.
 */
@Keep
data class INewCamWireframeResponse(
    val link: String = "",
    val login: String = "",
    val password: String = ""
)
