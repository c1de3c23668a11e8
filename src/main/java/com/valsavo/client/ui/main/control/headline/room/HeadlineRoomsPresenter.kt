/*
 * Supplies the rooms headline list in one of two modes fixed by roomsType. In camera mode it turns
 * each emission of the camera flow into room names and registers a listener for camera manager
 * updates. In device mode it loads room names for the active house now and again on every
 * device-list update, adding an all-rooms entry. Both modes store the names in data, which
 * headlineSelected indexes into, so a selection is only valid after a list has been shown. unbind
 * undoes the registration that bind made for the same mode.
 */
package com.valsavo.client.ui.main.control.headline.room

import android.content.Intent

import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.entity.SmartCameraManager
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.HouseUploader
import com.valsavo.client.house.model.ChinaCameraEntity
import com.valsavo.client.house.model.House
import com.valsavo.client.interactors.CamerasDefenceInteractor
import com.valsavo.client.interactors.CamerasListInteractor
import com.valsavo.client.interactors.DeviceListInteractor
import com.valsavo.client.utils.AndroidUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

/**
 * Only TYPE_CAM_ROOMS selects camera mode; any other value, not just TYPE_DEVICE_ROOMS, takes the
 * device branch in bind and unbind.
 */
class HeadlineRoomsPresenter(private val roomsType: Int) : BasePresenter<HeadlineRoomsView>() {
    private val deviceListInteractor: DeviceListInteractor = DeviceListInteractor()
    private val camerasListInteractor: CamerasListInteractor = CamerasListInteractor(false)
    private val camDefenceInteractor: CamerasDefenceInteractor = CamerasDefenceInteractor()

    /**
     * The room names last sent to the view; each load replaces it, and headlineSelected resolves
     * positions against it.
     */
    private var data: MutableList<String> = ArrayList()
    /**
     * Kept apart from viewCompositeDisposable so each device reload can cancel only the previous
     * pending device query.
     */
    private val devicesCompositeDisposable = CompositeDisposable()

    companion object {
        const val TYPE_DEVICE_ROOMS = 1
        const val TYPE_CAM_ROOMS = 2
    }

    override fun bind(view: HeadlineRoomsView) {
        super.bind(view)
        if (roomsType == TYPE_CAM_ROOMS) {
            // Each emission is a pair of rooms and cameras, reduced to room names through
            // getRooms; showRooms gets false here, unlike device mode.
            camerasListInteractor
                .getCamerasFlow(false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { roomsToCamsPair ->
                    data = camerasListInteractor.getRooms(true,
                        roomsToCamsPair.first, roomsToCamsPair.second)
                        .toMutableList()
                    getView()?.showRooms(data, false)
                }).addTo(viewCompositeDisposable)

            // Registered after the flow subscription and released in unbind through
            // camerasListInteractor.unsubscribe.
            camerasListInteractor.subscribe(camUpdateListener)
        } else { // TYPE_DEVICE_ROOMS
            deviceListInteractor.subscribeUpdates(object :
                DeviceListInteractor.IDeviceListUpdatesListener {
                override fun update() {
                    showRoomsOfDevices()
                }
            })
            // The update listener only reacts to later changes, so the first list is loaded here
            // directly.
            showRoomsOfDevices()
        }
    }

    override fun unbind() {
        super.unbind()
        if (roomsType == TYPE_CAM_ROOMS) {
            camerasListInteractor.unsubscribe()
        } else {
            deviceListInteractor.unsubscribeUpdates()
        }
    }

    private val camUpdateListener: SmartCameraManager.UpdateListener =
        object : SmartCameraManager.UpdateListener {
            override fun update(cameras: List<ChinaCameraEntity>) {
                camerasListInteractor.updateFromSmartCamManager(cameras)
            }

            // Broadcasts the update-cams-list action so receivers elsewhere in the app can reload
            // the camera list.
            override fun moveComplite() {
                ValsavoApplication.sendBroadcastMessage(Intent("com.valsavo.client.action.ACTION_UPDATE_CAMS_LIST"))
            }
        }

    private fun showRoomsOfDevices() {
        // Clearing first drops an older query still in flight, so a slow earlier result cannot
        // overwrite a newer one.
        devicesCompositeDisposable.clear()
        deviceListInteractor.getDevicesWithRooms(
            HouseManager.getInstance().activeHouseId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ rooms ->
                data = rooms.keys.toMutableList()
                // The all-rooms entry goes second when rooms exist, else first: keys [Kitchen,
                // Hall] become [Kitchen, all rooms, Hall]; no keys give [all rooms].
                data.add(if (data.isNotEmpty()) 1 else 0, ValsavoApplication.context.getString(R.string.all_rooms))
                getView()?.showRooms(data, true)
                // The view receives the connection manager along with the list so it can draw the
                // house alarm state.
                getView()?.showHouseAlarm(deviceListInteractor.connectionManager)
            }, { throwable -> AndroidUtils.log(throwable) }
            )
            .addTo(devicesCompositeDisposable)
    }

    fun headlineSelected(position: Int) {
        // In device mode, -1 picks the all-rooms entry: index 1 when at least one room exists,
        // else index 0. Any other position must index into data.
        if (roomsType == TYPE_DEVICE_ROOMS && position == -1) {
            val index = if (data.size > 1) 1 else 0
            val data = data[index]
            getView()?.showRoomSelected(data, index)
        } else {
            // In camera mode -1 also lands here; any position outside data throws
            // IndexOutOfBoundsException.
            val data = data[position]
            getView()?.showRoomSelected(data, position)
        }
    }

    fun changeHouseAlarm(house: House) {
        // The flag is flipped on the passed house itself, then sent to camera defence, the
        // uploader and HouseManager in turn, and the view is refreshed last.
        house.isAlarmed = !house.isAlarmed
        camDefenceInteractor.changeDefence(house.id, house.isAlarmed)
        HouseUploader.sendAlarm(false, house)
        HouseManager.getInstance().update(house)
        getView()?.showHouseAlarm(deviceListInteractor.connectionManager)
    }
}
