/*
 * Exposes a camera's motion-follow (auto-track) setting as a Flow built from the connection's
 * settings callbacks. A get command goes out when collection starts, and again on any callback
 * while the value is still unknown. Callbacks with cmd 578 that carry the key update a cached
 * value, which is emitted with repeats dropped. Setting sends a set command followed by a get, so
 * the stream then reports what the camera holds.
 */
package com.valsavo.client.modules.cameras.inewcam.data.settings.security

import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.modules.cameras.settings.interactor.security.IAutoTrackInteractor
import com.valsavo.client.repositories.devices.camera.INewCamRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.utils.CmdUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform

class INewCamAutoTrackInteractor() : IAutoTrackInteractor {

    /**
     * Null until a matching response arrives, and shared by every flow collected from this
     * instance.
     */
    private var motionFollowCache: Boolean? = null

    private fun getConnectionId(naturalId: String): Int {
        return INewCamConnectionRepository.getConnection(naturalId)
    }

    override suspend fun autoTrackAvailable(naturalId: String, houseId: Int): Boolean {
        val device = INewCamRepository.getCameraByNaturalId(naturalId, houseId) ?: return false

        // Only these three models qualify, and a camera that can't be found gives false.
        return device.model == "RV-3409" || device.model == "RV-3406" || device.model == "RV-3408"
    }

    override suspend fun isAutoTrackEnabled(naturalId: String, houseId: Int): Flow<Boolean> = INewCamConnectionRepository
        .subscribeSettingsCallback(naturalId)
        .onStart {
            // Asks for the current value as soon as collection begins, so an early callback can
            // fill the cache.
            CmdUtil.CMD_Get_MotionFollow_Enabled(getConnectionId(naturalId))
        }
        .transform { data ->
            when (data.cmd) {
                578 -> {
                    data.json?.let { json ->
                        if (json.has(MOTION_FOLLOW_KEY)) {
                            // "1" maps to true and any other string to false, while a response
                            // without the key leaves the cache unchanged.
                            motionFollowCache = json.getString(MOTION_FOLLOW_KEY) == MOTION_FOLLOW_ON
                        }
                    }
                }
            }

            // While nothing is cached, every callback, matching or not, sends another get request.
            if (motionFollowCache == null) {
                CmdUtil.CMD_Get_MotionFollow_Enabled(getConnectionId(naturalId))
            }

            // Re-emits the cached value on every callback, including unrelated ones, and
            // distinctUntilChanged below filters out those repeats.
            motionFollowCache?.let { emit(it) }
        }
        .distinctUntilChanged()
        .flowOn(dispatcherIO)

    override suspend fun setAutoTrackEnabled(naturalId: String, houseId: Int, enabled: Boolean) {
        CmdUtil.CMD_Set_MotionFollow_Info(getConnectionId(naturalId), enabled)

        // is there a possible to avoid the correction of our setting after set and before get?
        CmdUtil.CMD_Get_MotionFollow_Enabled(getConnectionId(naturalId))
    }

    companion object {

        private const val MOTION_FOLLOW_KEY = "motionf"
        private const val MOTION_FOLLOW_ON = "1"
    }
}
