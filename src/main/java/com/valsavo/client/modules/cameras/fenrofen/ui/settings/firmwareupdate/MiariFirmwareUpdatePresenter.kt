/*
 * Runs the camera firmware update screen in two steps: searchForUpdate asks the interactor for
 * upgrade info and keeps it only when upgradeStatus is nonzero, then postUpdateStart hands that
 * kept info to the upgrade call and relays each progress value to the view. Starting before a
 * check has found an update only shows the starting state.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.firmwareupdate

import com.fenrofen.sdk.bean.DeviceUpgradeInfo
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.cameras.fenrofen.FenrofenCameraInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import org.koin.core.component.inject

class MiariFirmwareUpdatePresenter(id: String) : BasePresenter<MiariFirmwareUpdateView>() {
	private val cameraInteractor: FenrofenCameraInteractor by Di.inject()

	/**
	 * Null until a check reports an update; a later check that finds none does not clear it.
	 */
	private var upgradeInfo: DeviceUpgradeInfo? = null
	private var lastCheckTime = 0L
	private var waitingForUpdate = false

	fun isWaitingForUpdate() = waitingForUpdate

	fun updateLastCheckTime() {
		lastCheckTime = System.currentTimeMillis()
	}

	fun searchForUpdate() {
		// Added to compositeDisposable, so this main-thread step is cancelled if the presenter is
		// disposed before it runs.
		AndroidSchedulers.mainThread().scheduleDirect {
			updateLastCheckTime()
			view?.showWaitingForUpdate()
		}.apply { addTo(compositeDisposable) }

		cameraInteractor.checkFirmwareUpdate { deviceCameraInfo ->
			if (deviceCameraInfo == null) {
				view?.showCheckFailed()
			} else {
				if (deviceCameraInfo.upgradeStatus != 0) {
					upgradeInfo = deviceCameraInfo
					view?.showUpdateAvailable()
				} else {
					view?.showUpToDate(lastCheckTime)
				}
			}
		}
	}

	fun postUpdateStart() {
		val mainHandler = ValsavoApplication.mainHandler
		mainHandler.post { beginUpdate() }
	}

	private fun beginUpdate() {
		view?.showStarting()
		upgradeInfo?.let { upgradeInfo ->
			cameraInteractor.startFirmwareUpgrade(upgradeInfo) { upgradeStart ->
				if (!upgradeStart) {
					view?.showUpdateFailed()
				} else {
					cameraInteractor.observeUpgradeProgress(presenterScope) { progress ->
						view?.showProgress(progress)

						// Every value, including -1, reaches showProgress before these checks pick
						// the end state.
						if (progress == 100) {
							view?.showUpdateComplete()
						}

						// -1 signals a failed upgrade
						if (progress == -1) {
							view?.showUpdateFailed()
						}
					}
				}
			}
		}
	}
}
