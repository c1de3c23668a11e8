/*
 * Reads, watches and sets an INewCam camera's motion-detect alarm (siren) switch. isAlarmEnabled
 * queries the camera once when collection starts, then follows settings callbacks and emits only
 * changes. isSecurityEnabled follows the stored camera's alarm flag. setAlarmEnabled sends the new
 * switch to the camera, then saves the camera and uploads it.
 */
package com.valsavo.client.modules.cameras.inewcam.data.settings.security

import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.modules.cameras.settings.interactor.security.IAlarmInteractor
import com.valsavo.client.repositories.devices.camera.INewCamRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.utils.CmdUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart

internal class INewCamAlarmInteractor(private val houseManager: HouseManager) : IAlarmInteractor {

    private companion object {
        const val STATUS_KEY = "status"
        const val ALARM_ENABLED_KEY = "md_playaudio_switch"
        const val ALARM_ON = "on"
    }

    /**
     * Last known switch state, shared by onStart and every callback; while null, mapNotNull emits
     * nothing.
     */
    private var alarmEnabled: Boolean? = null

    override suspend fun alarmAvailable(naturalId: String): Boolean = true

    override suspend fun isAlarmEnabled(naturalId: String, houseId: Int) =
        INewCamConnectionRepository.subscribeSettingsCallback(naturalId)
            .onStart { alarmEnabled = CmdUtil.CMD_Get_MotionDetectAlarmSwitch(getConnection(naturalId)) }
            .mapNotNull { message ->
                if(message.cmd == 854) {
                    // Command 854 with the switch key is parsed directly; with only a status key
                    // the camera is queried again. Other messages re-emit the cached value, which
                    // distinctUntilChanged then drops.
                    when {
                        message.json?.has(ALARM_ENABLED_KEY) == true ->
                            alarmEnabled = message.json.getString(ALARM_ENABLED_KEY) == ALARM_ON
                        message.json?.has(STATUS_KEY) == true ->
                            alarmEnabled = CmdUtil.CMD_Get_MotionDetectAlarmSwitch(getConnection(naturalId))
                    }
                }
                alarmEnabled
            }
            .distinctUntilChanged()
            .flowOn(dispatcherIO)

    override suspend fun isSecurityEnabled(naturalId: String, houseId: Int): Flow<Boolean> {
        val house = houseManager.requireActiveHouse()
        // Uses the active house's id rather than the houseId argument.
        return INewCamRepository.getCameraByNaturalIdFlow(naturalId, house.id)
            .filterNotNull()
            .map { camera -> camera.alarm }
            .flowOn(dispatcherIO)
    }

    override suspend fun setAlarmEnabled(naturalId: String, houseId: Int, enabled: Boolean) {
        val camera = INewCamRepository.getCameraByNaturalId(naturalId) ?: return
        // Motion monitoring stays on if either alarm or recording is on.
        val monitorEnabled = camera.alarm || camera.record

        // The siren can only turn on when the camera's alarm is on: alarm false and enabled true
        // give siren false.
        val siren = camera.alarm && enabled
        CmdUtil.CMD_Set_MotionDetectAlarmEnabled(getConnection(naturalId), true, monitorEnabled, siren)

        // Saved only after the command is sent, then pushed through HouseUploader.
        INewCamRepository.setSirenEnable(siren, camera)
        HouseUploader.modifyDevice(camera)
    }

    private fun getConnection(naturalId: String) = INewCamConnectionRepository.getConnection(naturalId)
}
