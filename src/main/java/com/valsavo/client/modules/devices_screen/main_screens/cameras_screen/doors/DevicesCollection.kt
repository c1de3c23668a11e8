/*
 * Collects pairs of house and device list while the lifecycle is at least minimumState, showing
 * each non-null list in the doors fragment and storing it in a shared LRU cache. A null list falls
 * back to that cache, so what is shown depends on an earlier emission for the same house.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.devices_screen.main_screens.lruCacheDevices
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

internal suspend fun Fragment.collectDevices(
    minimumState: Lifecycle.State,
    flow: Flow<Pair<House, List<UIListItem>?>>,
    fragment: DoorsMainFragment
){
    // Collection is cancelled when the lifecycle drops below minimumState and starts over when it
    // returns.
    repeatOnLifecycle(minimumState) {
        flow.collect { (house, items) ->
            val houseDoorsKey = "${house.id}_${DoorsMainFragment::class.java.name}"
            run {
                if (items != null) {
                    fragment.updateItems(items)
                    withContext(dispatcherIO) {
                        lruCacheDevices.put(houseDoorsKey, items)
                    }
                } else {
                    // No fresh items: fall back to the cached list for this house
                    when (val cachedItems = lruCacheDevices.get(houseDoorsKey)) {
                        null -> fragment.clearDoorsList(true)

                        else ->
                            if (cachedItems.isEmpty()) {
                                fragment.clearDoorsList(false)
                            } else {
                                fragment.updateItems(cachedItems)
                            }
                    }
                }
            }
        }
    }
}
