/*
 * Reports whether the local Room database holds any meter-DAO devices for this house, awaiting the
 * lookup in the caller's scope.
 */
package com.valsavo.client.modules.devices

import com.valsavo.client.base.room.Database
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class HasIoTDevicesCheck(private val houseIdV5: String) {

    suspend operator fun invoke(scope: CoroutineScope) = scope.async {
        Database.roomDatabase.getMetersDao().getDevicesForHouse(houseIdV5)
    }.await().isNotEmpty()
}
