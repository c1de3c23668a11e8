/*
 * Turns a scanned QR string into an added RF device, either registered on the house's control
 * center or built locally for Wi-Fi devices. Each public flow first validates the QR and runs
 * house checks, then emits one DeviceCredentials value that transformLatest hands to the matching
 * add path. The control center path wraps AddDeleteManager callbacks in a callbackFlow and resets
 * that shared manager when the flow ends. Failures reach collectors as exceptions, not as emitted
 * values.
 */
package com.valsavo.client.modules.add_device.qr

import com.valsavo.client.base.devices.rf.RfDevice
import com.valsavo.client.base.devices.types.DeviceModule
import com.valsavo.client.base.devices.types.getWiFiRFtype
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.QrDecoder
import com.valsavo.client.modules.control_center.addDeleteManager.AddDeleteManager
import com.valsavo.client.modules.devices.rf_433.service.RFService
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.house.hasAnyMasterDevice
import com.valsavo.client.repositories.devices.RfEntityRepository
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.hasCC
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import valsavo.tag.homebuilder.AddDeviceResponse
import valsavo.tag.homebuilder.AddRfDeviceByType
import valsavo.tag.homebuilder.AddRfDeviceByTypeResponse
import valsavo.tag.homebuilder.RfFoundDevice
import valsavo.tag.homebuilder.StartAddDeviceResponse

class AddQrDeviceInteractor(
	private val houseManager: HouseManager,
	private val qrDecoder: QrDecoder,
	private val controlCenterManager: ControlCenterManager,
) {

	/**
	 * The path is chosen when the credentials arrive. A house with a control center goes to
	 * addDeviceToControlCenter; any other case, including no active house, goes to
	 * addDeviceToWifi. With no active house the master-device check also passes.
	 */
	fun add(qr: String): Flow<AddedRfDevice> {
		return flow {
			validateQr(qr)
			checkHouseHasMasterDevice()
			emit(createDeviceCredentials(qr))
		}.transformLatest {
			val house = houseManager.getActiveHouse()
			val isCC = if (house == null) false else house.hasCC()
			return@transformLatest if (isCC)
				emitAll(addDeviceToControlCenter(it))
			else
				emitAll(addDeviceToWifi(it))
		}
	}

	/**
	 * Unlike add, this always takes the control center path and checks CC readiness instead of a
	 * master device.
	 */
	fun addToCC(qr: String): Flow<AddedRfDevice.AddedToCCDevice> {
		return flow {
			validateQr(qr)
			checkCCConnected()
			emit(createDeviceCredentials(qr))
		}.transformLatest {
			emitAll(addDeviceToControlCenter(it))
		}
	}

	/**
	 * Passes when there is no active house or the house has no CC. It fails only when a CC exists
	 * but its connection manager is not ready.
	 */
	private suspend fun checkCCConnected() {
		houseManager.getActiveHouse()?.let { house ->
			if (house.hasCC() && !controlCenterManager.controllerConnectionManager.isReady) {
				throw CCNotConnectedException()
			}
		}
	}

	private suspend fun checkHouseHasMasterDevice() {
		houseManager.getActiveHouse()?.let {
			if (!it.hasAnyMasterDevice()) {
				throw NoMasterDeviceInHouseException()
			}
		}
	}

	private fun validateQr(qr: String) {
		if (qrDecoder.getDeviceTypeFromQR(qr) == null)
			throw QrNotValidException()
	}

	/**
	 * Matches the QR's clean id against the ids of the house's stored RF devices. Stored ids that
	 * are null are skipped.
	 */
	private suspend fun checkRfAlreadyAdded(deviceCredentials: DeviceCredentials) {
		houseManager.getActiveHouse()?.let { house ->
			if (RfEntityRepository.getAllDevices(house.id)
					.mapNotNull { it.id?.toInt() }
					.contains(deviceCredentials.cleanRfId)
			)
				throw DeviceAlreadyAddedToHouseException()
		}
	}

	// Fails unless at least one online Wi-Fi device of the house can accept another RF device
	private suspend fun checkWiFiDeviceRfLimit() {
		houseManager.getActiveHouse()?.let { house ->
			val wiFiDevices = WiFiEntityRepository.getAllDevices(house.id).mapNotNull {
				DeviceManager.getDeviceByNaturalId(it.naturalId)
			}
			if (
				wiFiDevices.none { it.isOnline && RFService.allowAddRF(it.naturalId) }
			)
				throw RfDeviceLimitException()
		}
	}

	private fun addDeviceToControlCenter(deviceCredentials: DeviceCredentials):
		Flow<AddedRfDevice.AddedToCCDevice> {
		return callbackFlow {
			// Runs inside the flow, so a CC that is not ready fails collection before the manager
			// is touched.
			checkCCConnected()

			val addingCallback = object : AddDeleteManager.AddingCallback {
				override fun addModeEnabled(startAddDeviceResponse: StartAddDeviceResponse?) {
				}

				// A plain add response closes the channel without an error. Collection then
				// completes after any device already sent by rfDeviceByTypeAdded.
				override fun addDeviceCallback(addResponse: AddDeviceResponse?) {
					channel.close()

				}

				override fun addInterviewError() {
					channel.close(ErrorAddingRfDeviceToCCException())
				}

				override fun addInterviewSuccess(ids: ArrayList<Pair<String, String>>) {

				}

				// device_id is parsed with toInt; a non-numeric id is caught and ends the flow
				// with ErrorAddingRfDeviceToCCException.
				override fun rfDeviceByTypeAdded(addRfDeviceByTypeResponse: AddRfDeviceByTypeResponse) {
					try {
						trySend(
							AddedRfDevice.AddedToCCDevice(
								ccId = addRfDeviceByTypeResponse.device_id.toInt(),
								rfId = deviceCredentials.cleanRfId,
								deviceType = deviceCredentials.deviceType
							)
						)
					} catch (e: java.lang.Exception) {
						channel.close(ErrorAddingRfDeviceToCCException())
					}
				}

				override fun addRfFound(rfFoundDevice: RfFoundDevice) {
				}
			}


			val addDeviceByTypeRf = AddRfDeviceByType().apply {
				rf_id = deviceCredentials.cleanRfId.toString()
				type = deviceCredentials.deviceType.toString()
			}

			val addDeleteManager = controlCenterManager.addDeleteManager
			// The manager is cleared and the callback is registered before adding mode is enabled
			// and the request is sent.
			addDeleteManager.clean()
			addDeleteManager.addingCallback = addingCallback
			addDeleteManager.enableAddingCCMode(DeviceModule.MODULE_TYPE_RF.type)
			addDeleteManager.addRfByType(addDeviceByTypeRf)

			// Runs on completion, error or cancellation. It detaches the callback and leaves
			// adding mode, so the next add starts from a cleared manager.
			awaitClose {
				addDeleteManager.clean()
				addDeleteManager.addingCallback=null
				addDeleteManager.disableAddingCCMode()
			}
		}
	}

	private suspend fun addDeviceToWifi(deviceCredentials: DeviceCredentials):
		Flow<AddedRfDevice.AddedToWifiDevice> {
		return flow {
			checkRfAlreadyAdded(deviceCredentials)
			checkWiFiDeviceRfLimit()
			try {
				// The RfDevice is built from the id that includes state, while the emitted rfId is
				// the clean id.
				val device = RfDevice(deviceCredentials.stateRfId)
				device.setType(
					deviceCredentials.deviceType.getWiFiRFtype(),
					false
				)
				emit(
					AddedRfDevice.AddedToWifiDevice(
						rfId = deviceCredentials.cleanRfId,
						rfDevice = device,
						deviceType = deviceCredentials.deviceType
					)
				)
			} catch (e: java.lang.Exception) {
				// An exception from building the device or setting its type is replaced with this
				// one. The duplicate and limit checks above throw their own exceptions.
				throw ErrorAddingRfDeviceToWiFiException()
			}
		}
	}

	private fun createDeviceCredentials(qr: String): DeviceCredentials {
		// The type is decoded again here, so a QR with no recognizable type fails even if
		// validateQr was skipped.
		val deviceType = qrDecoder.getDeviceTypeFromQR(qr) ?: throw QrNotValidException()
		return DeviceCredentials(
			cleanRfId = qrDecoder.getCleanDeviceId(qr),
			stateRfId = qrDecoder.getDeviceIdWithState(qr),
			deviceType = deviceType
		)
	}

}
