/*
 * Opens the voice mail screen for the call activity's camera through the activity's fragment
 * manager.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail.VoiceMailBaseFragment

internal class ShowVoiceMailAction(
    private val activity: DoorbellCallActivity
) {
    fun run() {
        // Passes the device ID, the house ID and the Fenrofen camera type; the tag lets
        // findFragmentByTag find the shown fragment later.
        VoiceMailBaseFragment
            .withDeviceId(
                activity.cameraInfo.deviceID, activity.houseId, CameraUIConverter.CameraType.Fenrofen()
            )
            .show(activity.supportFragmentManager, "VoiceMailBaseFragment")
    }
}
