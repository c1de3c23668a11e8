/*
 * Stateless callback object whose only effect is a debug log line when it is invoked.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import timber.log.Timber

object GetNewParamsLogger : () -> Unit {

    override fun invoke() {
        Timber.tag("[FenrofenCall]").d("getNewDeviceParams success in eventHandler = MESSAGE_SLEEP2")
    }
}
