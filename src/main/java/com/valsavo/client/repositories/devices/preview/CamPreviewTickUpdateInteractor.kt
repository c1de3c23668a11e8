package com.valsavo.client.repositories.devices.preview

import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.scope.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Refreshes the previews of the active house's IoT cameras and intercoms on a fixed tick while
 * the main screen shows them. The snapshot addresses come from the last sync, per house and then
 * per natural id.
 */
class CamPreviewTickUpdateInteractor : KoinComponent {

    private val houseManager: HouseManager by inject()

    private val snapshotUrls = hashMapOf<String, MutableMap<String, String>>()
    private var tickJob: Job? = null

    /**
     * Merges new snapshot addresses in; a house or natural id given again takes the new address.
     */
    @Synchronized
    fun updateList(list: Map<String, Map<String, String>>) {
        list.forEach { (houseIdV5, urls) ->
            snapshotUrls.getOrPut(houseIdV5) { mutableMapOf() }.putAll(urls)
        }
    }

    @Synchronized
    fun clearList() {
        snapshotUrls.clear()
    }

    /**
     * Starts the tick unless it already runs.
     */
    @Synchronized
    fun resumePreviewUpdate() {
        if (tickJob?.isActive == true) return
        tickJob = Dispatchers.applicationScope.launch {
            while (isActive) {
                delay(PREVIEW_UPDATE_INTERVAL_MS)
                val houseIdV5 = houseManager.getActiveHouse()?.houseIdV5 ?: continue
                val urls = synchronized(this@CamPreviewTickUpdateInteractor) {
                    snapshotUrls[houseIdV5]?.toMap().orEmpty()
                }
                urls.forEach { (naturalId, url) -> PreviewRepository.createDownloader(naturalId, url) }
            }
        }
    }

    @Synchronized
    fun cancelPreviewUpdate() {
        tickJob?.cancel()
        tickJob = null
    }

    private companion object {
        const val PREVIEW_UPDATE_INTERVAL_MS = 30_000L
    }
}
