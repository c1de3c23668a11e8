/*
 * Exposes the holder's control-center connect error display as a suspend call bound to one
 * context.
 */
package com.valsavo.client.base.devices

import android.content.Context

internal class CCConnectErrorCoroutine(
    private val holder: DeviceHolder,
    private val context: Context
) {
    suspend operator fun invoke() {
        holder.showCCConnectError(context)
    }
}
