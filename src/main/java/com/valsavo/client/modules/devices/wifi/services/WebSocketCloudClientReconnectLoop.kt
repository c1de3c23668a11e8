/*
 * Keeps trying reconnectToHouse while the cloud is authorized, waiting five seconds after each
 * failure and stopping at the first success. Failures are logged, and a missing houseIdV5 on
 * currentHouse makes it reload the active house into both the shared holder and currentHouse.
 */
package com.valsavo.client.modules.devices.wifi.services

import com.valsavo.client.database.entities.House
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import timber.log.Timber

internal suspend fun WebSocketCloudClient.reconnectLoop(
    activeHouse: Ref.ObjectRef<House>
) {
    val tag = "[WebSocket]"

    while (authApiRepository.isCloudAuthorized()) {
        try {
            reconnectToHouse(activeHouse.element)
            break
        }
        catch (e: Throwable) {
            if (e is CancellationException)
                Timber.tag(tag).w("Coroutine connectJob - was cancelled")
            else Timber.tag(tag).w(e)

            // A null or blank id counts as missing. If getActiveHouse() returns null, both stay
            // unchanged.
            if (currentHouse?.houseIdV5.isNullOrBlank()) {
                houseManager.getActiveHouse()?.let {
                    activeHouse.element = it
                    currentHouse = it
                }
            }
        }
        // Reached only after a failure, because success breaks out before the delay.
        delay(5000)
    }
}
