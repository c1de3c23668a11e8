/*
 * On a camera entity update, logs it, then forwards its alarm and mute fields to their handlers in
 * that order.
 */
package com.valsavo.client.modules.cameras.new_control.controls

import com.valsavo.client.base.devices.cam.FenrofenCamEntity

import timber.log.Timber

private suspend fun ControlViewModel.onCameraEntityUpdated(entity: FenrofenCamEntity) {
    Timber.d("updated camera entity")
    onAlarmChanged(entity.alarm)
    preLoadMuteState(entity.mute)
}
