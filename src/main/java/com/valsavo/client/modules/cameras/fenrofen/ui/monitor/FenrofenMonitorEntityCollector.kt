/*
 * Receives camera entities from a flow and mirrors each one into the view model's camera field
 * while firing three callbacks in a fixed order. The first-update callback fires only while the
 * view model holds no camera. The quality callback fires when the entity's quality icon differs
 * from the default icon. The update callback fires on every emission.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import com.valsavo.client.base.devices.cam.FenrofenCamEntity
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class FenrofenMonitorEntityCollector(
    private val viewModel: FenrofenMonitorViewModel,
    private val onFirstUpdate: (FenrofenCamEntity) -> Unit,
    private val onQualityChanged: (FenrofenCamEntity) -> Unit,
    private val onUpdated: (FenrofenCamEntity) -> Unit,
) : FlowCollector<FenrofenCamEntity> {

    override suspend fun emit(value: FenrofenCamEntity) {
        Timber.tag("Fenrofen").d("updated camera entity")
        // This check runs before the assignment below, so a later emission never reaches
        // onFirstUpdate.
        if (viewModel.camera == null) {
            viewModel.camera = value
            onFirstUpdate(value)
        }
        if (viewModel.qualityIconRes(value) != viewModel.defaultQualityIconRes()) {
            onQualityChanged(value)
        }
        viewModel.camera = value
        onUpdated(value)
    }
}
