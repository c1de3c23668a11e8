/*
 * Hands quality-selector values from the flow to a QualitySelectorCollector bound to the tablet.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun AppCompatActivity.collectQualitySelector(state: Lifecycle.State, flow: Flow<Int>, tablet: FenrofenMonitorActivityTablet) {
    this@collectQualitySelector.repeatOnLifecycle(state) {
        // A fresh collector is built on each restart, and collection is cancelled whenever the
        // lifecycle drops below state.
        flow.collect(QualitySelectorCollector(this, tablet))
    }
}
