/*
 * Holds fixed numeric bounds as compile-time constants; nothing here checks them.
 */
package com.valsavo.client.modules.dev.settings

object EngineerRepository {
    const val MIN_I = 0.5f
    const val MAX_I_SOCKET = 12.9f
    const val MAX_I_RELAY = 14.9f
    const val MIN_T = 30f
    const val MAX_T = 100f
}
