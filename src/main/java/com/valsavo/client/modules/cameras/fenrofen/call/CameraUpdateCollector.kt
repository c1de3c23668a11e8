/*
 * Feeds each camera entity emitted by the flow into the view model and fires the callbacks in a
 * fixed order. onFirstCamera runs only when no camera is held yet. onQualityChanged runs when the
 * quality icon differs. onUpdated runs on every emission.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import com.valsavo.client.base.devices.cam.FenrofenCamEntity
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class CameraUpdateCollector(
    private val model: DoorbellCallViewModel,
    private val onFirstCamera: (FenrofenCamEntity) -> Unit,
    private val onQualityChanged: (FenrofenCamEntity) -> Unit,
    private val onUpdated: (FenrofenCamEntity) -> Unit
) : FlowCollector<FenrofenCamEntity> {
    override suspend fun emit(value: FenrofenCamEntity) {
        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel updated camera entity")
        value.let {
            if (model.camera == null) {
                model.camera = value
                onFirstCamera(value)
            }
            // Compare the new entity's quality with the one currently held by the model
            if (model.getQualityIconRes(value) != model.getQualityIconRes()) {
                onQualityChanged(value)
            }
            // The camera is stored only after the quality check, so that comparison runs before
            // the held camera is replaced.
            model.camera = value
            onUpdated(value)
        }
    }
}
