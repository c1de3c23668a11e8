/*
 * Controls the motion-detection alarm for one camera, identified by naturalId. It pushes alarm and
 * recording settings to the camera connection through CmdUtil, updates the stored record flag and
 * uploads it, and hands defence changes to INewCamConnectionRepository. register listens for the
 * camera's reply to command 854, keeps the outcome in commandOk, and then sends the alarm-switch
 * query. Every public method looks the camera up again and returns without acting if it is not
 * found.
 */
package com.valsavo.client.modules.cameras.inewcam

import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.repositories.devices.camera.INewCamRepository
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.utils.CmdUtil
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class INewCamAlarmInteractor(val naturalId: String) {

    /**
     * Set by the collector that register starts: it is false when an 854 reply carries an error
     * key and true otherwise. It stays false until such a reply arrives.
     */
    internal var commandOk = false

    suspend fun register() {
        INewCamRepository.getCameraByNaturalId(naturalId) ?: return
        // Collection is launched in the application scope, so it keeps running after this call
        // returns. Each call to register starts another collector.
        INewCamConnectionRepository
            .subscribeSettingsCallback(naturalId)
            .flowOn(dispatcherIO)
            .onEach {
                // Answer to the motion detect alarm switch request
                if (it.cmd == 854) {
                    val json = it.json
                    // A null json makes this comparison false, so a reply with no body counts as
                    // success.
                    if (json?.has(ERROR_KEY) == true) {
                        commandOk = false
                    } else {
                        commandOk = true
                    }
                }
            }
            .catch { Timber.e(it) }
            .launchIn(applicationScope)
        CmdUtil.CMD_Get_MotionDetectAlarmSwitch(INewCamConnectionRepository.getConnection(naturalId))
    }

    suspend fun setVideoRecordCommand(
        enabled: Boolean,
        updateServer: Boolean = true,
    ) {
        val camera = INewCamRepository.getCameraByNaturalId(naturalId) ?: return
        // Motion detection turns on when either the stored alarm flag or the requested flag is
        // set, and isOn3 also needs the siren. For example, alarm=false and enabled=true sends
        // detection on with isOn3 false.
        val isOn2 = camera.alarm || enabled
        val isOn3 = camera.alarm && camera.siren
        CmdUtil.CMD_Set_MotionDetect_Enabled(
            getConnection(),
            isOn2
        )
        CmdUtil.CMD_Set_MotionDetectAlarmEnabled(getConnection(), true, isOn2, isOn3)
        // With updateServer=false only the camera is changed; the stored record flag and the
        // server copy stay as they were.
        if (updateServer) {
            updateServerStateRecord(enabled)
        }
    }

    private suspend fun updateServerStateRecord(enabled: Boolean) {
        // The camera is read again so the record flag is set on the current stored instance before
        // HouseUploader.modifyDevice uploads it.
        val camera = INewCamRepository.getCameraByNaturalId(naturalId) ?: return
        INewCamRepository.setRecordEnable(enabled, camera)
        HouseUploader.modifyDevice(camera)
    }

    private fun getConnection(): Int {
        return INewCamConnectionRepository.getConnection(naturalId)
    }

    suspend fun updateServerStateDefence(
        defence: Boolean,
        save: Boolean = true,
    ) {
        val camera = INewCamRepository.getCameraByNaturalId(naturalId) ?: return
        INewCamConnectionRepository.changeDefenceState(
            camera,
            defence,
            save
        )
    }

    companion object {
        private const val ERROR_KEY = "error"
    }
}
