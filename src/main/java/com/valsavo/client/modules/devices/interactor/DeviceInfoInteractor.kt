/*
 * Interface for a device's name and icon, chosen per deviceMode, plus two nullable flags that
 * implementations may leave at their defaults.
 */
package com.valsavo.client.modules.devices.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

interface DeviceInfoInteractor {

    fun getName(naturalId: String, deviceMode: String): Flow<String>
    fun getIcon(naturalId: String, deviceMode: String): Flow<Int>

    /**
     * The default emits a single null and completes, so an implementation that does not override
     * it reports null rather than false.
     */
    fun isOpenZeroPercent(naturalId: String, deviceMode: String): Flow<Boolean?> =
        flowOf(null)

    fun isVerticalDirectionMove(naturalId: String, deviceMode: String): Flow<Boolean?> =
        flowOf(null)
}
