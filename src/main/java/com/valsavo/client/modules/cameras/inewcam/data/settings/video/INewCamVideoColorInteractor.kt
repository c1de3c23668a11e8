/*
 * Reads and sets a camera's video mode by sending CmdUtil commands to the connection found for
 * naturalId. getVideoColor resets the cache and requests the mode when collection starts.
 * VideoColorCollector then turns each settings callback into the cached mode, and the output is
 * sampled and run on dispatcherIO. setVideoColor only sends the set command and leaves the cache
 * alone.
 */
package com.valsavo.client.modules.cameras.inewcam.data.settings.video

import com.valsavo.client.modules.cameras.inewcam.model.entities.CallbackData
import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.modules.cameras.settings.interactor.video.IVideoColorInteractor
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.utils.CmdUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.sample

/**
 * Keeps the last reported video mode; -1 means not yet known. Each collection starts from -1, so
 * a camera never gets the mode of one collected before it.
 */
internal class INewCamVideoColorInteractor : IVideoColorInteractor {

    /**
     * Shared by every flow this instance returns; VideoColorCollector both writes and reads it.
     */
    private var cachedVideoMode: Int = -1

    private fun getConnectionId(naturalId: String) =
        INewCamConnectionRepository.getConnection(naturalId)

    /**
     * sample(1000) passes on at most the latest value per second, so a burst of callbacks yields
     * one emission.
     */
    override suspend fun getVideoColor(naturalId: String): Flow<Int> =
        INewCamConnectionRepository.subscribeSettingsCallback(naturalId)
            .onStart {
                cachedVideoMode = -1
                // If this reply is missed, the -1 check in VideoColorCollector asks again on the
                // next callback.
                CmdUtil.CMD_Get_ImageTone(getConnectionId(naturalId))
            }
            .let { input -> VideoColorFlow(input, this, naturalId) }
            .sample(1000)
            .flowOn(dispatcherIO)

    override suspend fun setVideoColor(naturalId: String, value: Int) {
        CmdUtil.CMD_Set_ImageTone(getConnectionId(naturalId), value)
    }

    override suspend fun videoColorAvailable(naturalId: String): Boolean {
        return true
    }

    private class VideoColorFlow(
        private val flow: Flow<CallbackData>,
        private val interactor: INewCamVideoColorInteractor,
        private val naturalId: String
    ) : Flow<Int> {

        override suspend fun collect(collector: FlowCollector<Int>) =
            flow.collect(
                VideoColorCollector(collector, interactor, naturalId)
            )

    }

    private class VideoColorCollector(
        private val collector: FlowCollector<Int>,
        private val interactor: INewCamVideoColorInteractor,
        private val naturalId: String
    ) : FlowCollector<CallbackData> {

        /**
         * Every callback, not only mode replies, ends in an emit of the cached mode, which may
         * still be -1: an unrelated callback that arrives before the 518 reply sends a new request
         * and emits -1.
         */
        override suspend fun emit(value: CallbackData) {
            when (value.cmd) {
                // response carrying the current video mode
                518 -> {
                    value.json?.let {
                        if (it.has(VIDEO_MODE)) {
                            interactor.cachedVideoMode = value.json.getInt(VIDEO_MODE)
                        }
                    }
                }

                // video mode changed, request the fresh value
                520 -> CmdUtil.CMD_Get_ImageTone(interactor.getConnectionId(naturalId))
            }

            // Checked after the when, so a 518 reply that set the mode sends no extra request.
            if (interactor.cachedVideoMode == -1) {
                CmdUtil.CMD_Get_ImageTone(interactor.getConnectionId(naturalId))
            }

            collector.emit(
                interactor.cachedVideoMode
            )
        }

    }

    companion object {

        private const val VIDEO_MODE = "videomode"

    }

}
