/*
 * Asks a camera for its network type and feeds each reply into a producer channel. invoke
 * registers a NetTypeReceiver for the RET_GET_NET_TYPE broadcast before sending the getWifiList
 * request, so a reply that comes after the request already has a listener. It then suspends until
 * the channel closes.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.general.about

import android.content.IntentFilter
import com.p2p.core.P2PHandler
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import timber.log.Timber

internal class NetTypeConnectProducer(
  private val interactor: YooseeAboutInteractor,
  private val camEntity: YooseeCamEntity,
) {

  suspend operator fun invoke(scope: ProducerScope<Int>) {
    val receiver = NetTypeReceiver(scope)

    val intentFilter = IntentFilter().apply { addAction("com.valsavo.client.RET_GET_NET_TYPE") }
    interactor.localBroadcastManager.registerReceiver(receiver, intentFilter)

    Timber.tag(TAG).w("P2PHandler.getInstance().getWifiList ${camEntity.naturalId}")
    P2PHandler.getInstance().getWifiList(
      camEntity.naturalId,
      P2PHandler.getInstance().EntryPassword(camEntity.password),
      0
    )

    // The receiver is unregistered only here, when the channel is closed or cancelled.
    scope.awaitClose { interactor.localBroadcastManager.unregisterReceiver(receiver) }
  }

  companion object {
    private const val TAG = "[Yoosee]"
  }
}
