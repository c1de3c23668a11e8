/*
 * Callback that the event collector passes to getNewDeviceParams; invoking it only writes a debug
 * log line.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import timber.log.Timber

internal object FenrofenMonitorSuccessLogger : () -> Unit {
    override fun invoke() {
        Timber.tag("Fenrofen").d("getNewDeviceParams success in eventHandler = MESSAGE_SLEEP2")
    }
}
