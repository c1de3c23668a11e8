/*
 * A suspending contract for re-establishing a web socket, given a reason text.
 */
package com.valsavo.client.repositories.di.interfaces

interface IWebSocketReconnect {
    suspend fun reconnect(reason: String)
}
