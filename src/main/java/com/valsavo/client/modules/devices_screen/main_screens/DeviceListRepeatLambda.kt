/*
 * repeatOnLifecycle restarts collection each time the fragment reaches the given state and cancels
 * it when the fragment drops below that state. A non-null list goes to the adapter, then sets the
 * view-state flag, then runs DeviceListWork on dispatcherIO. A null emission falls back to the LRU
 * cache entry for the active house and view-model context.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

/**
 * Collects the device list while the fragment is at least in [minActiveState];
 * without a list, the cached list of the active house is shown instead.
 */
internal class DeviceListRepeatLambda(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val base: DeviceMainFragmentBase,
) {
    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(minActiveState) {
            // The cast to List<UIListItem>? is unchecked, so a list holding other element types
            // fails only when its items are read.
            flow.collect { value ->
                val list = value as List<UIListItem>?
                if (list != null) {
                    base.adapter?.setItems(list) { base.setupListItems() }
                    base.viewModel.updateViewState(list.isNotEmpty())
                    // withContext suspends the collector, so the next emission waits until this
                    // background work has finished.
                    withContext(dispatcherIO) {
                        DeviceListWork(base, list).invoke()
                    }
                    // Returning from the collect lambda skips the cache fallback for this value
                    // only; collection goes on.
                    return@collect
                }

                // The key joins the active house id and the string form of the view-model context
                // with an underscore. requireActiveHouse is reached only on null emissions.
                val cached = lruCacheDevices.get(
                    "${base.houseManager.requireActiveHouse().id}_${base.viewModel.context}"
                ) as List<UIListItem>?
                when {
                    // With no cache entry the empty list shows as still loading, while an empty
                    // cached list shows as loaded but empty.
                    cached == null -> {
                        base.showEmptyDevicesList(isLoading = true)
                    }
                    cached.isEmpty() -> {
                        base.showEmptyDevicesList(isLoading = false)
                    }
                    else -> {
                        base.adapter?.setItems(cached) { base.setupListItems() }
                        base.viewModel.updateViewState(cached.isNotEmpty())
                    }
                }
            }
        }
    }
}
