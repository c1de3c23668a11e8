/*
 * Writes each alarm availability value into availableAlarmState, replacing the previous one.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

class StatusValueSetter(
    private val model: FenrofenMonitorViewModel
) {

    suspend fun setStatusValue(status: Boolean) {
        model.availableAlarmState.value = status
    }
}
