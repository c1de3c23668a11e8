/*
 * Reads and writes a camera's motion detection settings by sending CmdUtil commands on the
 * connection id looked up for a natural id. Each read method subscribes to that connection's
 * settings callbacks and sends an info request when the flow starts. It then stores the
 * sensitivity or the enable flag from any response with code 578 in an instance field. While that
 * field is still empty, every further callback sends another info request, so the request repeats
 * until an answer arrives. The setters send a set command, and the sensitivity setter also asks
 * for fresh info so that open flows pick up the change.
 */
package com.valsavo.client.modules.cameras.inewcam.data.settings.security

import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.modules.cameras.settings.interactor.security.IMotionPirSensorInteractor
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.utils.CmdUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart

class INewCamMotionPirSensorInteractor : IMotionPirSensorInteractor {

    /**
     * -1 means no sensitivity has been received yet. Each subscription starts from -1.
     */
    private var cachedSensitivity: Int = -1
    /**
     * Null until an enable flag has been parsed, and reset to null each time an
     * isMotionSensorEnabled flow starts. Both cached fields are shared by every flow of this
     * instance.
     */
    private var cachedEnabled: Boolean? = null

    private fun getConnectionId(naturalId: String): Int = INewCamConnectionRepository.getConnection(naturalId)

    override suspend fun getMotionSensitivity(naturalId: String, houseId: Int): Flow<Int> {
        return INewCamConnectionRepository.subscribeSettingsCallback(naturalId)
            .onStart {
                cachedSensitivity = -1
                CmdUtil.CMD_Get_MotionDetect_Info(getConnectionId(naturalId))
            }
            .mapNotNull { callbackData ->
                val code = callbackData.cmd
                // 578: response to the motion detection info request
                if (code == 578) {
                    callbackData.json?.let { json ->
                        if (json.has(MOTION_DETECTION_SENS_KEY)) {
                            // Throws NumberFormatException if the value is not a decimal integer.
                            cachedSensitivity = json.getString(MOTION_DETECTION_SENS_KEY).toInt()
                        }
                    }
                }

                if (cachedSensitivity == -1) {
                    CmdUtil.CMD_Get_MotionDetect_Info(getConnectionId(naturalId))
                }

                // Emits on every callback, not only on code 578. While the value is still -1, the
                // else branch of toSensitivityLevel gives MOTION_LOW.
                toSensitivityLevel(cachedSensitivity)
            }
    }

    override suspend fun isMotionSensorEnabled(naturalId: String, houseId: Int): Flow<Boolean> {
        return INewCamConnectionRepository.subscribeSettingsCallback(naturalId)
            .onStart {
                cachedEnabled = null
                CmdUtil.CMD_Get_MotionDetect_Info(getConnectionId(naturalId))
            }
            .mapNotNull { callbackData ->
                val code = callbackData.cmd
                // 578: response to the motion detection info request
                if (code == 578) {
                    callbackData.json?.let { json ->
                        if (json.has(MOTION_SENSOR_ENABLE_KEY)) {
                            // Only the exact string "1" counts as on, and any other value sets
                            // false.
                            cachedEnabled = (json.getString(MOTION_SENSOR_ENABLE_KEY) == MOTION_SENSOR_ENABLE_ON)
                        }
                    }
                }

                if (cachedEnabled == null) {
                    CmdUtil.CMD_Get_MotionDetect_Info(getConnectionId(naturalId))
                }

                // mapNotNull drops a null here, so nothing is emitted before the first flag is
                // parsed.
                cachedEnabled
            }
            .distinctUntilChanged()
            .flowOn(dispatcherIO)
    }

    override suspend fun setMotionSensitivity(naturalId: String, houseId: Int, value: Int) {
        val iNewCamValues = arrayOf(MOTION_HIGH, MOTION_NORMAL, MOTION_LOW)
        // value must be 0..2 or this throws. 0 sends MOTION_HIGH, 1 MOTION_NORMAL, 2 MOTION_LOW.
        val iNewCamValue = iNewCamValues[value]
        CmdUtil.CMD_Set_MotionDetect_Sensitivities(getConnectionId(naturalId), iNewCamValue)
        // Re-reads the settings so that open sensitivity flows receive the new value through the
        // callback.
        CmdUtil.CMD_Get_MotionDetect_Info(getConnectionId(naturalId))
    }

    override suspend fun setMotionSensorEnabled(naturalId: String, houseId: Int, enabled: Boolean) {
        CmdUtil.CMD_Set_MotionDetect_Enabled(getConnectionId(naturalId), enabled)
    }

    // Maps the camera's raw sensitivity value to a MOTION_* level.
    private fun toSensitivityLevel(value: Int): Int {
        // For example, 85 gives MOTION_NORMAL and 95 gives MOTION_LOW.
        return when (value) {
            in 0..79 -> MOTION_HIGH
            in 80..89 -> MOTION_NORMAL
            else -> MOTION_LOW
        }
    }

    companion object {
        private const val MOTION_SENSOR_ENABLE_KEY = "m1_enable"
        private const val MOTION_SENSOR_ENABLE_ON = "1"

        private const val MOTION_DETECTION_SENS_KEY = "m1_sensitivity"
        private const val MOTION_HIGH = 0
        private const val MOTION_LOW = 2
        private const val MOTION_NORMAL = 1
    }
}
