/*
 * Reads and writes a camera's motion-triggered recording switch through the camera connection.
 * Reading subscribes to the connection's settings callbacks, sends a get command on start, keeps
 * the last parsed switch value in a field and sends the get again while that value is unknown.
 * Results are sampled once per second on the IO dispatcher. Writing derives motion and siren flags
 * from the stored camera and sends two set commands. It then saves the record flag locally and
 * uploads the changed device.
 */
package com.valsavo.client.modules.cameras.inewcam.data.settings.record

import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.modules.cameras.settings.interactor.record.IRecordMotionInteractor
import com.valsavo.client.repositories.devices.camera.INewCamRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.utils.CmdUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.flow.transform

class INewCamRecordMotionInteractor(
    private val houseManager: HouseManager,
) : IRecordMotionInteractor {

    /**
     * Shared by every flow this instance returns; it stays null until a reply is parsed, and while
     * null the get command keeps repeating.
     */
    private var motionSwitchState: Boolean? = null

    private fun getConnectionId(naturalId: String) = INewCamConnectionRepository.getConnection(naturalId)

    override suspend fun isRecordMotionEnabled(naturalId: String, houseId: Int): Flow<Boolean> =
        INewCamConnectionRepository
            .subscribeSettingsCallback(naturalId)
            .onStart {
                CmdUtil.CMD_Get_MotionDetectAlarmSwitch(getConnectionId(naturalId))
            }
            .transform {
                // 854: response carrying the motion detect alarm switch settings
                if (it.cmd == 854) {
                    if (it.json?.has(RECORD_MOTION_KEY) == true) {
                        // Any value other than on reads as off.
                        motionSwitchState = (it.json?.getString(RECORD_MOTION_KEY) == RECORD_MOTION_ON)
                    } else if (it.json?.has(STATUS) == true) {
                        CmdUtil.CMD_Get_MotionDetectAlarmSwitch(getConnectionId(naturalId))
                    }
                }
                // While the value is unknown, every callback resends the get, so a status-only
                // reply sends it twice.
                if (motionSwitchState == null) {
                    CmdUtil.CMD_Get_MotionDetectAlarmSwitch(getConnectionId(naturalId))
                }
                motionSwitchState?.let { emit(it) }
            }
            .sample(1000)
            .flowOn(dispatcherIO)

    override suspend fun setRecordMotionEnabled(naturalId: String, houseId: Int, enabled: Boolean) {
        val camera = INewCamRepository.getCameraByNaturalId(naturalId) ?: return
        // Motion detection stays on while the camera's alarm is set; for example, alarm true and
        // enabled false still gives true.
        val isMotionEnabled = camera.alarm || enabled
        val isSiren = camera.alarm && camera.siren
        CmdUtil.CMD_Set_MotionDetect_Enabled(getConnectionId(naturalId), isMotionEnabled)
        CmdUtil.CMD_Set_MotionDetectAlarmEnabled(getConnectionId(naturalId), true, isMotionEnabled, isSiren)
        // Local state and the upload follow the commands without checking any reply.
        INewCamRepository.setRecordEnable(enabled, camera)
        HouseUploader.modifyDevice(camera)
    }

    companion object {
        private const val STATUS = "status"
        private const val RECORD_MOTION_KEY = "md_record_switch"
        private const val RECORD_MOTION_ON = "on"
    }
}
