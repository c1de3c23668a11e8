/*
 * Presenter that picks which Wi-Fi devices to list for a firmware update and passes the user's
 * timing choice to FirmwareInteractor, logging an analytics event for each choice. When
 * delayedUpdate is true it lists the delayed-update devices, otherwise all updatable ones. Device
 * ids from the interactor are matched against every device in WiFiEntityRepository.
 */
package com.valsavo.client.ui.wifi_firmware_update

import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.interactors.analitics.AnalyticsInteractor
import com.valsavo.client.interactors.firmware.FirmwareInteractor
import com.valsavo.client.repositories.devices.WiFiEntityRepository

class WifiFirmwareUpdatePresenter(private val delayedUpdate: Boolean) : BasePresenter<WifiFirmwareUpdateView>(){
    private val firmwareInteractor = FirmwareInteractor()
    private val analyticsInteractor = AnalyticsInteractor()

    /**
     * Runs once per instance, so a presenter reused from storage does not log the click again.
     */
    init {
        analyticsInteractor.logDelayedUpdateNotificationClickEvent()
    }

    override fun bind(view: WifiFirmwareUpdateView) {
        super.bind(view)
        subscribeView()
    }

    fun subscribeView(){
        showDevicesToUpdate()
        view?.showDelayedUpdate(delayedUpdate)
    }

    fun nowClicked() {
        analyticsInteractor.logDelayedUpdateNowEvent()
        firmwareInteractor.scheduleUpdateNow()
    }

    fun askLaterClicked() {
        analyticsInteractor.logDelayedUpdateAskLaterEvent()
        firmwareInteractor.scheduleLater()
    }

    fun atNightClicked() {
        analyticsInteractor.logDelayedUpdateAtNightEvent()
        firmwareInteractor.scheduleUpdateAtNight()
    }

    private fun showDevicesToUpdate(){
        val updatableIds = if (delayedUpdate) firmwareInteractor.getDelayedUpdatableDevices().map{it.deviceId}
                            else firmwareInteractor.getAllUpdatableDevices().map { it.deviceId }
        val allDevices = WiFiEntityRepository.allDevices()
        // Repository devices whose deviceID is not in the updatable ids are dropped, and ids with
        // no matching device simply produce no row.
        val updatableDevices = allDevices.filter { updatableIds.contains(it.deviceID) }
        view?.showDevicesToUpdate(updatableDevices)
    }
}
