/*
 * Lists the five states CameraPagesViewModel derives from its intercom, camera and loading flags.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen

sealed class CamerasPagesState {
    object Loading : CamerasPagesState()
    object EmptyAll : CamerasPagesState()
    object HasCameras : CamerasPagesState()
    object HasIntercom : CamerasPagesState()
    object HasAll : CamerasPagesState()
}
