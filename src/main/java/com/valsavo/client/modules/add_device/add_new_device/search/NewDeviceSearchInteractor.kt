/*
 * Keeps the latest device-search results in a state flow. search reads every device from the
 * holder, builds a lowercase text index per tile and publishes the tiles whose text contains the
 * query. Only DeviceTile (its title) and DeviceSubtitleTile (its title and subtitle string
 * resources) are indexed, so other Tile kinds never appear in the results. Both clearSearch and a
 * blank query publish an empty list.
 */
package com.valsavo.client.modules.add_device.add_new_device.search

import android.content.res.Resources
import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceSubtitleTile
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceTile
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale

class NewDeviceSearchInteractor(
    private val deviceHolder: DeviceHolder,
    private val resources: Resources,
) {

    /**
     * A new collector gets the current list at once.
     */
    private val results = MutableStateFlow<List<Tile>>(emptyList())

    fun clearSearch() {
        results.value = emptyList()
    }

    suspend fun search(query: String) {
        // The index is rebuilt on every query, so changes to the holder show up in the next
        // search.
        val allDevices = deviceHolder.getAll()
        filterTiles(query, allDevices)
    }

    val data: Flow<List<Tile>> get() = results

    /**
     * Results keep this order: DeviceTiles first, then DeviceSubtitleTiles, each group in holder
     * order.
     */
    private fun buildSearchIndex(data: List<Tile>): List<Pair<Tile, List<String>>> {
        val deviceTiles: List<DeviceTile> = data.filterIsInstance<DeviceTile>()
        val deviceTilesText: List<DeviceSubtitleTile> = data.filterIsInstance<DeviceSubtitleTile>()
        val dataList = mutableListOf<Pair<Tile, List<String>>>()

        // Lowercased searchable texts for each tile
        val deviceTileContent = deviceTiles.map { tile ->
            tile to listOf(
                tile.title.lowercase(Locale.getDefault())
            )
        }
        dataList += deviceTileContent

        val deviceTileTextContent = deviceTilesText.map { tile ->
            tile to listOf(
                resources.getString(tile.title).lowercase(Locale.getDefault()),
                resources.getString(tile.subtitle).lowercase(Locale.getDefault())
            )
        }
        dataList += deviceTileTextContent
        return dataList
    }

    private fun filterTiles(query: String, data: List<Tile>) {
        // isBlank already covers the empty case, so a query such as three spaces also clears the
        // results.
        if (query.isEmpty() || query.isBlank()) {
            results.value = emptyList()
        } else {
            val searchIndex = buildSearchIndex(data)

            // The match is a case-insensitive substring test in the default locale: the query
            // "Lamp" matches the title "desk lamp".
            val filteredPairs = searchIndex.filter { (_, searchFields) ->
                searchFields.map { it.lowercase(Locale.getDefault()) }.any { field ->
                    field.contains(query.lowercase(Locale.getDefault()))
                }
            }
            results.value = filteredPairs.map { (tile, _) -> tile }
        }
    }
}
