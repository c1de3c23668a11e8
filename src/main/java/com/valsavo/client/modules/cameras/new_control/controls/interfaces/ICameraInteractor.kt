/*
 * Declares camera control operations beyond the siren contract it extends: mute, MP4 recording,
 * alarm toggling, snapshots, joystick motion and two-way voice talk. Alarm availability, the
 * camera entity and the joystick type are returned as Flows for callers to collect.
 */
package com.valsavo.client.modules.cameras.new_control.controls.interfaces

import android.graphics.Bitmap

import com.valsavo.client.base.devices.cam.FenrofenCamEntity
import com.valsavo.client.modules.cameras.new_control.controls.MotionCamera
import com.valsavo.client.modules.cameras.new_control.controls.TypeJoystick

import kotlinx.coroutines.flow.Flow

interface ICameraInteractor : ISirenInteractor {
    fun getDeviceName(): String
    fun getMute(): Boolean
    suspend fun setMute(naturalId: String, houseId: Int, mute: Boolean)
    fun startRecordMP4(naturalId: String)
    fun stopRecordMP4(naturalId: String)
    suspend fun availableAlarm(naturalId: String, houseId: Int): Flow<Boolean>
    suspend fun setAlarmEnable(naturalId: String, houseId: Int, enable: Boolean)
    /**
     * Delivers its result only through the suspend callbacks: the bitmap with a string, or an
     * error message that may be null.
     */
    suspend fun takeSnapshotForUser(
        naturalId: String,
        cameraName: String,
        callback: suspend (Bitmap, String) -> Unit,
        onError: suspend (String?) -> Unit
    )

    suspend fun getCameraByNaturalIdFlow(naturalId: String, houseId: Int): Flow<FenrofenCamEntity?>
    suspend fun typeJoystick(naturalId: String, houseId: Int): Flow<TypeJoystick?>
    /**
     * Motion calls take no camera id or house id, unlike most calls here.
     */
    suspend fun startCameraMotion(direction: MotionCamera)
    suspend fun startCameraMotionBySwipe(direction: MotionCamera)
    suspend fun stopCameraMotion()
    suspend fun startVoiceTalk(naturalId: String, houseId: Int, mute: Boolean): Boolean
    suspend fun stopVoiceTalk(naturalId: String, houseId: Int): Boolean
}
