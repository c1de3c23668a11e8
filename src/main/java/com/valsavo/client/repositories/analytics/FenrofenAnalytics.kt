/*
 * Looks up a camera's model by natural id and house id through a Koin-injected repository,
 * resolved lazily on first use.
 */
package com.valsavo.client.repositories.analytics

import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object FenrofenAnalytics : KoinComponent {
    private val repository: FenrofenCamRepository by inject()

    suspend fun getFenrofenModel(naturalId: String, houseId: Int): String {
        val model = repository.getCameraByNaturalId(naturalId, houseId)?.model
        // A missing camera or null model yields an empty string, so callers never get null.
        return if (model == null) "" else model
    }
}
