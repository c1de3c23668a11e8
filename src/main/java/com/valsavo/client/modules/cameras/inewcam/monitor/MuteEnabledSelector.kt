/*
 * Function object that returns a camera entity's mute flag wherever an (INewCamEntity) -> Boolean
 * is expected.
 */
package com.valsavo.client.modules.cameras.inewcam.monitor

import com.valsavo.client.base.devices.cam.INewCamEntity

internal object MuteEnabledSelector : (INewCamEntity) -> Boolean {
    override fun invoke(input: INewCamEntity): Boolean {
        return input.mute
    }
}
