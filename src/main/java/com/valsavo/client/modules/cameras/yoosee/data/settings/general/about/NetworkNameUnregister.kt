/*
 * Function object that, when invoked, unregisters the broadcast receiver it holds from the
 * interactor's local broadcast manager, with no other effect.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.general.about

import android.content.BroadcastReceiver

internal class NetworkNameUnregister(
    private val interactor: YooseeAboutInteractor,
    private val macReceiver: BroadcastReceiver
) : () -> Unit {
    override fun invoke() {
        interactor.localBroadcastManager.unregisterReceiver(macReceiver)
    }
}
