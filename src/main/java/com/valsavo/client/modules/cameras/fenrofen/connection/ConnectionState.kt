package com.valsavo.client.modules.cameras.fenrofen.connection

/**
 * Values of [ConnectionManager.connectionState].
 */
object ConnectionState {
    const val CONNECTED = ConnectionManager.CONNECTED
    const val DISCONNECTED = ConnectionManager.DISCONNECTED
    const val CONNECTING = 2
}
