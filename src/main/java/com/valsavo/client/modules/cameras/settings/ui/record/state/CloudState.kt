/*
 * Sealed cloud setting states; only EditCloud carries values, holding naturalId, ip and cloudName.
 */
package com.valsavo.client.modules.cameras.settings.ui.record.state

sealed class CloudState {
    data object SetCloud : CloudState()
    data object VersionCamSmall : CloudState()
    data object WaitWebSocketConnection : CloudState()
    data class EditCloud(val naturalId: String, val ip: String, val cloudName: String) : CloudState()
}
