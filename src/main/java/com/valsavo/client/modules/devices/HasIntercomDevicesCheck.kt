/*
 * Reports whether the intercom relay store has any relays for this section id, running the lookup
 * as a child coroutine of the caller's scope.
 */
package com.valsavo.client.modules.devices

import com.valsavo.client.modules.iot.intercoms.repositories.IntercomRelaysRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class HasIntercomDevicesCheck(private val houseIdV5: String) {

    /**
     * The block is awaited at once, so the caller suspends until the lookup finishes.
     */
    suspend operator fun invoke(scope: CoroutineScope) = scope.async {
        IntercomRelaysRepository.getRelaysForSection(houseIdV5)
    }.await().isNotEmpty()
}
