/*
 * Hands sleep-mode codes from the flow to a SleepModeCollector that updates the tablet's player
 * views.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun AppCompatActivity.collectSleepMode(state: Lifecycle.State, flow: Flow<Int>, tablet: FenrofenMonitorActivityTablet) {
    this@collectSleepMode.repeatOnLifecycle(state) {
        // This runs only while at least in state, and the call suspends until the activity is
        // destroyed.
        flow.collect(SleepModeCollector(this, tablet))
    }
}
