/*
 * Reads and sets a camera's image flip state by sending CmdUtil commands to the connection found
 * for naturalId. getVideoRotationEnabled clears the cache and requests the state when collection
 * starts. VideoRotationCollector then maps each settings callback to the cached state, and the
 * result is sampled once per second and run on dispatcherIO. Unlike the video color interactor in
 * this package, nothing is emitted while the state is unknown.
 */
package com.valsavo.client.modules.cameras.inewcam.data.settings.video

import com.valsavo.client.modules.cameras.inewcam.model.entities.CallbackData
import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.modules.cameras.settings.interactor.video.IVideoRotationInteractor
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.utils.CmdUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.sample

internal class INewCamVideoRotationInteractor : IVideoRotationInteractor {

    /**
     * Null means not yet known; it is reset on each collection and shared by every flow this
     * instance returns.
     */
    private var cachedEnabled: Boolean? = null

    private fun getConnectionId(naturalId: String) =
        INewCamConnectionRepository.getConnection(naturalId)

    override suspend fun getVideoRotationEnabled(naturalId: String, houseId: Int): Flow<Boolean> =
        INewCamConnectionRepository.subscribeSettingsCallback(naturalId)
            .onStart {
                cachedEnabled = null
                // If this reply is missed, the null check in VideoRotationCollector asks again on
                // the next callback.
                CmdUtil.CMD_Get_ImageInversion(getConnectionId(naturalId))
            }
            .let { input -> VideoRotationFlow(input, this, naturalId) }
            .sample(1000)
            .flowOn(dispatcherIO)

    /**
     * Sends the set command only and leaves cachedEnabled as it is.
     */
    override suspend fun setVideoRotationEnabled(naturalId: String, houseId: Int, enabled: Boolean) {
        CmdUtil.CMD_Set_ImageInversionEnable(getConnectionId(naturalId), enabled)
    }

    private class VideoRotationFlow(
        private val flow: Flow<CallbackData>,
        private val interactor: INewCamVideoRotationInteractor,
        private val naturalId: String
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) =
            flow.collect(
                VideoRotationCollector(collector, interactor, naturalId)
            )

    }

    private class VideoRotationCollector(
        private val collector: FlowCollector<Boolean>,
        private val interactor: INewCamVideoRotationInteractor,
        private val naturalId: String
    ) : FlowCollector<CallbackData> {

        /**
         * Each callback leads to at most one emit. Example: cmd 514 with flip "on" sets true and
         * emits true, while an unrelated callback before any 514 reply sends another get request
         * and emits nothing.
         */
        override suspend fun emit(value: CallbackData) {
            when (value.cmd) {
                // response carrying the current flip state
                514 -> {
                    value.json?.let {
                        if (it.has(ROTATION_KEY)) {
                            // Any value other than exactly "on" counts as disabled.
                            interactor.cachedEnabled = value.json.getString(ROTATION_KEY) == ON
                        }
                    }
                }

                // flip state changed, request the fresh value
                516 -> CmdUtil.CMD_Get_ImageInversion(interactor.getConnectionId(naturalId))
            }

            // Checked after the when, so a 514 reply that set the state sends no extra request.
            if (interactor.cachedEnabled == null) {
                CmdUtil.CMD_Get_ImageInversion(interactor.getConnectionId(naturalId))
            }

            interactor.cachedEnabled?.let { enabled ->
                collector.emit(enabled)
            }
        }

    }

    companion object {

        private const val ROTATION_KEY = "flip"
        private const val ON = "on"

    }

}
