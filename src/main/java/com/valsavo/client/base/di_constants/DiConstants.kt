/*
 * Named string keys for dependency-injection bindings, shared by the code that declares a binding
 * and the code that looks it up. Each value is identical to its constant's name.
 */
package com.valsavo.client.base.di_constants

object DiConstants {
    const val systemUser = "systemUser"
    const val firebaseEnabled = "firebaseEnabled"

    const val BRANCH = "BRANCH"
    const val FLAVOR = "FLAVOR"
    const val FLAVOR_launcher = "FLAVOR_launcher"
    const val FLAVOR_mode = "FLAVOR_mode"
    const val VERSION_NAME = "VERSION_NAME"
    const val DEBUG = "DEBUG"

    const val dispatcherIO = "dispatcherIO"

    const val ApplicationScope = "ApplicationScope"

    const val RequestManagerScope = "RequestManagerScope"
    const val WebRtcSdpSession = "WebRtcSdpSession"
    const val WebRtcWebSocketManager = "WebRtcWebSocketManager"
    const val SdpInteractor = "SdpInteractor"
}
