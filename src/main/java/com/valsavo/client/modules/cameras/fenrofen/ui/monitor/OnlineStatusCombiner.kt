/*
 * Sets online to alarm-available AND connected; for example, true and false gives false. A null
 * connection leaves it unchanged.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

class OnlineStatusCombiner(
    private val model: FenrofenMonitorViewModel
) {

    fun combineOnlineStatus(isAlarmAvailable: Boolean, netConected: Boolean?) {
        if (netConected != null) {
            model.online.value = isAlarmAvailable && netConected
        }
    }
}
