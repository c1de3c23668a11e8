/*
 * Drives the house settings screen for the active house. Each bind reloads that house, shows or
 * hides sections by its permissions, and for owners sets the hide-settings title: a fixed text
 * when hidden devices are shown, otherwise a hidden/total device count. Clicks become view calls,
 * with sharing gated on network availability. Renaming updates the house locally and may also push
 * the new name remotely.
 */
package com.valsavo.client.ui.house_settings_flow.house_settings

import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.core.ValsavoManager
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.HouseUploader
import com.valsavo.client.house.model.House
import com.valsavo.client.interactors.DeviceListInteractor
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType
import com.valsavo.client.repositories.AuthRepository
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.NetworkHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class HouseSettingsPresenter : BasePresenter<HouseSettingsView>() {

	private val houseManager = HouseManager.getInstance()
	private val valsavoManager = ValsavoManager.getInstance()

	/**
	 * Read at construction and again on every bind, so the rename path edits the house seen at the
	 * last bind.
	 */
	private var activeHouse: House = houseManager.onlyActiveHouse()

	override fun bind(view: HouseSettingsView) {
		super.bind(view)
		activeHouse = houseManager.onlyActiveHouse()

		getView()?.updateHouseName(activeHouse.name)
		getView()?.showGuests(activeHouse.canSeeGuests())
		getView()?.showHideSettings(show = activeHouse.isOwner())
		getView()?.showInvites(activeHouse.canCreateInvites())

		if (activeHouse.isOwner()) {
			if (activeHouse.show_hidden) {
				view.setHideSettingsTitle(context()!!.getString(R.string.hiding_visible))
			} else {
				// Counting runs on the io scheduler and delivers on the main thread, and the
				// subscription is added to viewCompositeDisposable.
				DeviceListInteractor().getDevicesWithRooms(activeHouse.id, skipZeroDevices = false)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe({
							// Hidden devices of every type count, but the total skips virtual
							// security devices; with 3 hidden and 10 counted devices the title is
							// built from "3/10".
							val hiddenDevicesCount = it.values.asSequence().map { it.count { it.isHidden } }.sum()
							// Virtual security devices are not counted in the total
							val allDevicesCount = it.values.asSequence().map { it.count { it.deviceType.key != DeviceType.VirtualSecurity.key } }.sum()

							val stringNumbering = if (hiddenDevicesCount == 0) {
								context()!!.getString(R.string.no_hidden)
							} else {
								context()!!.getString(R.string.hidden_device_fmt, hiddenDevicesCount.toString() + "/" + allDevicesCount)
							}
							getView()?.setHideSettingsTitle(stringNumbering)
						}, AndroidUtils::log)
						.addTo(viewCompositeDisposable)
			}
		}
	}

	fun openSettingsClick() = getView()?.openSettings(valsavoManager.controllerConnectionManager.isReady())

	fun invitesClicked() {
		if (NetworkHelper.isNetworkAvailable(ValsavoApplication.mContext)) {
			getView()?.openSharingScreen()
		} else {
			getView()?.showError(R.string.no_internet)
		}
	}

	fun houseNameClicked() = getView()?.openEditHouseNameDialog(activeHouse.name)

	fun updateHouseName(newHouseName: String) {

		activeHouse.name = newHouseName
		// The sync flag 2 and a seconds-based timestamp are set before update so the stored copy
		// carries them.
		activeHouse.setSync(2)
		activeHouse.setSyncTime(System.currentTimeMillis() / 1000)

		houseManager.update(activeHouse)

		// The remote rename runs only for a house with a positive oldId while authorized;
		// otherwise the change stays local.
		if (activeHouse.oldId > 0 && AuthRepository.isAuthorized()) {
			HouseUploader.renameRemoteHouse(false, activeHouse)
		}

		getView()?.updateHouseName(newHouseName)
	}

}
