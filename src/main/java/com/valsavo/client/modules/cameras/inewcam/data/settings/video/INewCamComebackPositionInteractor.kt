/*
 * Connects the camera's comeback-position setting to its device connection. Whether the setting is
 * offered depends on the camera model found in the active house. The enabled state is read by
 * requesting PTZ info and mapping the settings callbacks that follow. The read flow caches the
 * switch and the interval in instance fields, and writes reuse the cached interval, so a write
 * sends 0 unless a callback carrying the interval arrived first.
 */
package com.valsavo.client.modules.cameras.inewcam.data.settings.video

import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.modules.cameras.settings.interactor.video.IComebackPositionInteractor
import com.valsavo.client.repositories.devices.camera.INewCamRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.utils.CmdUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.sample

class INewCamComebackPositionInteractor(
    private val houseManager: HouseManager
) : IComebackPositionInteractor {

    companion object {
        private const val CAM_3411 = "RV-3411"
        private const val CAM_3413 = "RV-3413"
        private const val SPRING_BACK_SWITCH_KEY = "md_enable"
        private const val INTERVAL_KEY = "interval"
    }

    /**
     * Stays null until a callback contains the switch key. While it is null, every callback
     * re-requests PTZ info and the flow emits nothing.
     */
    private var springBackEnabled: Boolean? = null
    private var interval: Int = 0
    private fun getConnection(naturalId: String) = INewCamConnectionRepository.getConnection(naturalId)


    override suspend fun comebackPositionAvailable(naturalId: String): Boolean {
        val house = houseManager.requireActiveHouse()
        val camera = INewCamRepository.getCameraByNaturalId(house, naturalId) ?: return false
        val model = camera.model
        // Returns false when no camera matches the id. Otherwise it returns true only if the model
        // is neither listed model, so an RV-3413 gives false.
        return listOf(CAM_3411, CAM_3413).all { it !=  model}
    }

    override suspend fun isComebackPositionEnabled(naturalId: String): Flow<Boolean> {
        return INewCamConnectionRepository.subscribeSettingsCallback(naturalId)
            .onStart { CmdUtil.CMD_Get_PTZ_Info(getConnection(naturalId)) }
            .map {
                when (it.cmd) {
                    774 -> {
                        // Response carrying the spring-back switch and the interval
                        if (it.json?.has(SPRING_BACK_SWITCH_KEY) == true) {
                            springBackEnabled = it.json?.getInt(SPRING_BACK_SWITCH_KEY) == 1
                        }
                        if (it.json?.has(INTERVAL_KEY) == true) {
                            interval = it.json!!.getInt(INTERVAL_KEY)
                        }
                    }

                    // This re-requests PTZ info so that a later callback can refresh the cached
                    // values. Other commands change nothing but still reach the null check below.
                    776 -> {
                        CmdUtil.CMD_Get_PTZ_Info(getConnection(naturalId))
                    }
                }
                if (springBackEnabled == null) {
                    CmdUtil.CMD_Get_PTZ_Info(getConnection(naturalId))
                }
                // Every callback, including unrelated ones, re-emits the cached state, and
                // sample(1000) passes on at most the latest value per second.
                springBackEnabled
            }
            .filterNotNull()
            .sample(1000)
            .flowOn(dispatcherIO)
    }

    /**
     * Only the enabled flag comes from the caller. The interval is the last one read, and both
     * other flags are always false.
     */
    override suspend fun setComebackPositionEnabled(naturalId: String, enabled: Boolean) {
        CmdUtil.CMD_Set_PTZ_Info(
            getConnection(naturalId),
            false,
            interval,
            enabled,
            false
        )
    }
}
