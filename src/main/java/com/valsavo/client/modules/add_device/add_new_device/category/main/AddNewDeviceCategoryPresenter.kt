/*
 * Turns the stream of local devices into the tile list for the add-new-device category screen. On
 * bind it subscribes to the interactor and reduces each emission to a device count. It then pushes
 * the view a list with at most one local-devices tile; an empty device list gives an empty tile
 * list. Collection runs in presenterScope for as long as that scope and the upstream flow last.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.main

import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceTile
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceTileText
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import com.valsavo.client.modules.devices.LocalDevicesInteractor
import com.valsavo.client.strings.R
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.isTablet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import org.koin.core.component.inject

import timber.log.Timber

class AddNewDeviceCategoryPresenter : BasePresenter<AddNewDeviceCategoryView>() {
    private val localDevicesInteractor: LocalDevicesInteractor by Di.inject()

    override fun bind(view: AddNewDeviceCategoryView) {
        super.bind(view)
        // The first flowOn puts the subscription and the size mapping on dispatcherIO. The later
        // flowOn(Main) covers only onEach and catch, so the view is touched on the main thread.
        localDevicesInteractor.subscribeLocalDevices()
            .map { it.size }
            .flowOn(dispatcherIO)
            .onEach { count ->
                runCatching {
                    val tiles = mutableListOf<Tile>().apply {
                        // A count of 0 adds nothing, but showContent is still called with an empty
                        // list.
                        if (count > 0) {
                            // A null context counts as not a tablet, so the text tile is used.
                            if (context()?.isTablet() == true) {
                                add(DeviceTile.localDevices(count) {
                                    this@AddNewDeviceCategoryPresenter.view?.openLocalDevices()
                                })
                            } else {
                                // On phones a count of 3 shows the local_devices string followed
                                // by " (3)".
                                add(
                                    DeviceTileText(
                                        text = "${ValsavoApplication.context.getString(R.string.local_devices)} ($count)",
                                        clickListener = { this@AddNewDeviceCategoryPresenter.view?.openLocalDevices() }
                                    )
                                )
                            }
                        }
                    }
                    // The presenter's currently attached view, not the bind argument
                    this@AddNewDeviceCategoryPresenter.view?.showContent(tiles.toList())
                }
                    .onFailure { Timber.w(it) }
            }
            .catch { Timber.e(it) }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
    }
}
