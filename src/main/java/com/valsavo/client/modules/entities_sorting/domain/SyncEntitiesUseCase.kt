/*
 * Suspending contract for syncing a list of entity positions, returning a success flag.
 */
package com.valsavo.client.modules.entities_sorting.domain

interface SyncEntitiesUseCase {
    suspend operator fun invoke(devicesToUpdateList: List<DeviceUpdateInfoHolder>): Boolean
}
