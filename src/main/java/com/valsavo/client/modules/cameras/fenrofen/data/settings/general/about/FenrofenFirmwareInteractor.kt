/*
 * Reads a Fenrofen camera's firmware version, checks whether an update exists and runs the upgrade
 * through the vendor SDK. All three public calls start from
 * GetParametrsDeviceRepository.lastDeviceParamsState, skipping null values, and the availability
 * check and the upgrade pair its firmwareCode with the serial and tp of
 * ConnectionManager.cameraController. startUpdate starts the upgrade with info from
 * getFirmwareInfoDevInternal, then polls getDeviceUpgradePercent once a second. Each state it
 * emits is also written to stateFlow, whose value decides when the polling stops.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.general.about

import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.bean.DeviceUpgradeInfo
import com.fenrofen.sdk.callback.ICheckNewFirmwareForDevCallback
import com.fenrofen.sdk.callback.IDeviceUpgradePercentCallback
import com.valsavo.client.modules.cameras.fenrofen.FenrofenCameraInteractor
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManager
import com.valsavo.client.modules.cameras.fenrofen.connection.GetParametrsDeviceRepository
import com.valsavo.client.modules.cameras.settings.interactor.general.about.IFirmwareUpdateInteractor
import com.valsavo.client.modules.cameras.settings.interactor.general.about.IFirmwareVersionInteractor
import com.valsavo.client.modules.cameras.settings.ui.general.about.firmware.state.FirmwareInfo
import com.valsavo.client.modules.cameras.settings.ui.general.about.firmware.state.FirmwareUpdate
import com.valsavo.client.strings.R
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class FenrofenFirmwareInteractor(
	private val cameraInteractor: FenrofenCameraInteractor,
) : IFirmwareVersionInteractor, IFirmwareUpdateInteractor {

	/**
	 * Holds the last state startUpdate emitted; the polling loop reads it to decide when to stop,
	 * and being public it can also be read from outside.
	 */
	val stateFlow = MutableStateFlow<FirmwareUpdate>(FirmwareUpdate.Loading)

	override suspend fun getFirmwareVersion(naturalId: String, houseId: Int): Flow<String> {
		// The version is the text after the last dash of firmwareCode, so "A-1.2" gives "1.2" and
		// a code with no dash is returned whole; params with a null code emit nothing.
		return GetParametrsDeviceRepository.lastDeviceParamsState
			.filterNotNull()
			.mapNotNull { params -> params.firmwareCode?.substringAfterLast("-") }
	}

	override suspend fun startUpdate(naturalId: String, houseId: Int): Flow<FirmwareUpdate> {
		return callbackFlow {
			// A state left by an earlier update must not end this one at once.
			stateFlow.value = FirmwareUpdate.Loading
			// Suspends until the repository holds non-null params, then takes only that one value.
			val params = GetParametrsDeviceRepository.lastDeviceParamsState.filterNotNull().first()
			// A missing serial or tp throws here, failing the flow before any upgrade is
			// requested.
			val snNumber = ConnectionManager.cameraController?.cameraInfo?.snNum ?: error("snNum null")
			val tp = ConnectionManager.cameraController?.cameraInfo?.tp ?: error("tp null")
			val code = params.firmwareCode ?: error("firmwareCode null")

			// Failures of the firmware check or the start call are only logged, not sent
			// downstream.
			runCatching {
				cameraInteractor.startDeviceUpgrade(getFirmwareInfoDevInternal(code, snNumber, tp)) { success ->
					if (!success) {
						trySend(FirmwareUpdate.Error(R.string.install_update_fail_descripyion))
						stateFlow.value = FirmwareUpdate.Error(R.string.install_update_fail_descripyion)
					}
				}
			}
				.onFailure(Timber::w)

			// The check sees only states the callbacks have already stored, and each pass sends
			// one new percent request after a one-second wait.
			while (stateFlow.value !is FirmwareUpdate.Error && stateFlow.value !is FirmwareUpdate.Completed) {
				delay(timeMillis = 1000)
				getDeviceUpgradePercent { percent ->
					when (percent) {
						-1 -> {
							// -1 is what getDeviceUpgradePercent reports on SDK failure, so a
							// single failed poll ends the update as Error.
							trySend(FirmwareUpdate.Error(R.string.install_update_fail_descripyion))
							stateFlow.value = FirmwareUpdate.Error(R.string.install_update_fail_descripyion)
						}

						100 -> {
							trySend(FirmwareUpdate.Completed)
							stateFlow.value = FirmwareUpdate.Completed
						}

						else -> {
							// Any other value, for example 42, is passed on as Process(42).
							trySend(FirmwareUpdate.Process(percent))
							stateFlow.value = FirmwareUpdate.Process(percent)
						}
					}
				}
			}
			// The update has failed or completed: the flow ends.
			close()
		}
	}

	override suspend fun updateAvailable(naturalId: String, houseId: Int): Flow<FirmwareInfo> {
		return GetParametrsDeviceRepository.lastDeviceParamsState
			.filterNotNull()
			.mapNotNull { params ->
				val snNumber = ConnectionManager.cameraController?.cameraInfo?.snNum ?: error("snNum null")
				// A missing serial or tp throws outside runCatching and fails the whole flow, not
				// just this item.
				val tp = ConnectionManager.cameraController?.cameraInfo?.tp ?: error("tp null")
				// An SDK error becomes null here, which is then reported as the current version.
				val upgradeInfo = runCatching {
					getFirmwareInfoDevInternal(params.firmwareCode, snNumber, tp)
				}.getOrNull()

				// Any nonzero upgradeStatus counts as an available update; both results carry an
				// empty string.
				if (upgradeInfo != null && upgradeInfo.upgradeStatus != 0) {
					FirmwareInfo.UpdateAvailable("")
				} else {
					FirmwareInfo.FirmwareVersion("")
				}
			}
			.flowOn(dispatcherIO)
	}

	// Asks once for the upgrade percent; startUpdate's loop asks again each second
	private fun getDeviceUpgradePercent(result: (Int) -> Unit) {
		FenrofenUser.getInstance().getDeviceUpgradePercent(object : IDeviceUpgradePercentCallback {
			override fun onFailed(errorCode: Int, errorMsg: String) {
				Timber.tag(TAG).w("getDeviceUpgradePercent onFailed() called with: p0 = [$errorCode], p1 = [$errorMsg]")
				// Failure is reported as -1, which startUpdate maps to Error.
				result.invoke(-1)
			}

			override fun onSuccess(percent: Int) {
				Timber.tag(TAG).d("getDeviceUpgradePercent onSuccess() called with: p0 = [$percent]")
				result.invoke(percent)
			}
		})
	}

	/**
	 * Suspends until the SDK calls back once: onError resumes with an IllegalStateException
	 * carrying the code and message, onSuccess with the upgrade info.
	 */
	private suspend fun getFirmwareInfoDevInternal(firmwareCode: String, serial: String, tp: String): DeviceUpgradeInfo {
		return suspendCoroutine { cont ->
			val callback = object : ICheckNewFirmwareForDevCallback {
				override fun onError(code: Int, error: String?) {
					Timber.d("onFailed() called with: p0 = [$code] p1 = [$error]")
					cont.resumeWithException(IllegalStateException("onFailed() called with: p0 = [$code] p1 = [$error]"))
				}

				override fun onSuccess(info: DeviceUpgradeInfo) {
					Timber.d("onSuccess() called with: p0 upgradeStatus = [${info.upgradeStatus}]")
					cont.resume(info)
				}
			}
			FenrofenUser.getInstance().checkNewFirmwareForDev(
				firmwareCode,
				serial,
				tp,
				callback
			)
		}
	}

	companion object {
		private const val TAG = "Fenrofen"
	}
}
