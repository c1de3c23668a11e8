/*
 * Adds a sensor to the control center, either through RF discovery or by scanning a QR code. In
 * state 1 the presenter checks that a controller is reachable and registers itself as the
 * AddDeleteManager callback. After that, a discovered RF device with the matching type is
 * requested through addRfByType, and a successful reply is recorded through AddDeviceRepository
 * before the properties screen opens. The QR path leaves RF adding mode and decodes the code
 * through AddQrDeviceInteractor; a failure restores RF adding mode and state 1. stateRelay and
 * qrInProgress are the shared state, and unbind detaches the callback.
 */
package com.valsavo.client.modules.add_device.sensor

import com.valsavo.client.Di
import com.valsavo.client.base.devices.types.DeviceModule
import com.valsavo.client.modules.add_device.AddDeviceRepository
import com.valsavo.client.modules.add_device.qr.AddQrDeviceInteractor
import com.valsavo.client.modules.add_device.qr.AddedRfDevice
import com.valsavo.client.modules.control_center.QrDecoder
import com.valsavo.client.modules.control_center.addDeleteManager.AddDeleteManager
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.strings.R
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.libnetjv.wrapers.ControllerAvailability
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.inject
import valsavo.tag.homebuilder.AddDeviceResponse
import valsavo.tag.homebuilder.AddRfDeviceByType
import valsavo.tag.homebuilder.AddRfDeviceByTypeResponse
import valsavo.tag.homebuilder.RfFoundDevice
import valsavo.tag.homebuilder.StartAddDeviceResponse
import timber.log.Timber

class AddSensorCcPresenter(
    deviceTypeKey: String
) : AddSensorPresenter(deviceTypeKey), AddDeleteManager.AddingCallback {

    /**
     * Lets only one QR flow run at a time; catch, onEach and onCompletion each set it back to
     * false.
     */
    private var qrInProgress = false

    private val addDeleteManager by Di.inject<AddDeleteManager>()
    private val addQrDeviceInteractor by Di.inject<AddQrDeviceInteractor>()
    private val qrDecoder by Di.inject<QrDecoder>()
    private val controllerConnectionManager by Di.inject<ControllerConnectionManager>()

    override fun addDeviceCallback(addResponse: AddDeviceResponse?) {
        // A null response or a false status emits nothing.
        if (addResponse?.isStatus == true) {
            stateRelay.tryEmit(6)
        }
    }

    override fun addInterviewError() {
        Timber.d("Control center internal error, while adding cc")
    }

    override fun addInterviewSuccess(ids: ArrayList<Pair<String, String>>) {
        Timber.d("interview success, ids = ${ids.joinToString()}")
        Timber.d("Устройство добавлено на ЦУ")
        // Only exactly one id pair is handled; an empty list or several pairs are ignored. The
        // pair's second value fills the slot that device_id fills in rfDeviceByTypeAdded, and its
        // first value fills the rf_id slot.
        if (ids.size == 1) {
            presenterScope.launch {
                // The repository write runs on dispatcherIO, and the coroutine resumes afterwards,
                // so the properties screen opens only once the write has finished.
                withContext(dispatcherIO) {
                    AddDeviceRepository.startedAddingSensorCC(
                        ids.first().second,
                        ids.first().first,
                        deviceTypeKey
                    )
                }
                Timber.d("Открытие экрана первоначальных настроек")
                view?.openProperties(ids.first().first, deviceTypeKey)
            }
        }
    }

    override fun addModeEnabled(startAddDeviceResponse: StartAddDeviceResponse?) {
        // A true status returns at once; a null response or a false status sets the failure
        // message and then emits 8.
        if (startAddDeviceResponse?.isStatus == true) return
        Timber.d("Режим добавления недоступен на ЦУ")
        finishMsg = R.string.add_tsu_fail
        stateRelay.tryEmit(8)
    }

    override fun addRfFound(rfFoundDevice: RfFoundDevice) {
        val detectedTypes = rfFoundDevice.detected_types
        Timber.d("addRfFound, обнаруженные типы = ${detectedTypes.joinToString()}")
        // Types are compared by exact string equality. A device that reports only other types gets
        // no request.
        if (rfFoundDevice.detected_types.any { it == deviceTypeKey }) {
            val add = AddRfDeviceByType().apply {
                setRf_id(rfFoundDevice.rf_id)
                setType(deviceTypeKey)
            }
            Timber.d("Среди обнаруженных типов есть нужный, отправляем addRfByType(id = ${rfFoundDevice.rf_id}, type = $deviceTypeKey)")
            addDeleteManager.addRfByType(add)
        }
    }

    override fun handleStateCustom(state: Int) {
        super.handleStateCustom(state)
        when (state) {
            1 -> {
                // A null availability counts as NONE and leads to state 11. Otherwise manager
                // events are routed to this presenter.
                if ((controllerConnectionManager.getAvailability() ?: ControllerAvailability.NONE) == ControllerAvailability.NONE) {
                    stateRelay.tryEmit(11)
                } else {
                    addDeleteManager.addingCallback = this@AddSensorCcPresenter
                    Timber.d("Включение режима добавления на ЦУ")
                }
            }
        }
    }

    override fun nextBtnClicked() {
        // In state 11 the button re-emits 1 as a retry.
        if (stateRelay.value == 11) {
            stateRelay.tryEmit(1)
        } else {
            // RF adding mode is turned off before the QR scanner opens.
            addDeleteManager.disableAddingCCMode()
            view?.scanQR()
        }
    }

    override fun parseQR(data: String) {
        // Repeated scan results are dropped while a flow is active.
        if (qrInProgress) return
        qrInProgress = true

        // flowOn moves only the upstream addToCC work onto dispatcherIO. catch handles only
        // upstream exceptions, not exceptions thrown inside onEach.
        addQrDeviceInteractor.addToCC(data)
            .flowOn(dispatcherIO)
            .catch {
                scanQRFailed()
                qrInProgress = false
            }
            .onEach { addedRfDevice: AddedRfDevice.AddedToCCDevice ->
                AddDeviceRepository.startedAddingSensorCC(
                    addedRfDevice.ccId.toString(),
                    addedRfDevice.rfId.toString(),
                    addedRfDevice.deviceType.toString()
                )
                view?.openProperties(addedRfDevice.rfId.toString(), addedRfDevice.deviceType.toString())
                qrInProgress = false
            }
            .onCompletion { qrInProgress = false }
            .launchIn(presenterScope)

    }

    override fun rfDeviceByTypeAdded(addRfDeviceByTypeResponse: AddRfDeviceByTypeResponse) {
        Timber.d("rfDeviceByTypeAdded, status = ${addRfDeviceByTypeResponse.isStatus}")
        // A false status is only logged.
        if (addRfDeviceByTypeResponse.isStatus) {
            Timber.d("Устройство добавлено на ЦУ")
            presenterScope.launch {
                withContext(dispatcherIO) {
                    AddDeviceRepository.startedAddingSensorCC(
                        addRfDeviceByTypeResponse.device_id,
                        addRfDeviceByTypeResponse.rf_id,
                        deviceTypeKey
                    )
                }
                Timber.d("Открытие экрана первоначальных настроек")
                view?.openProperties(addRfDeviceByTypeResponse.rf_id, deviceTypeKey)
            }
        }
    }

    override fun scanQRFailed() {
        // RF adding mode is switched back on with the RF module type, so discovery can resume.
        addDeleteManager.enableAddingCCMode(DeviceModule.MODULE_TYPE_RF.type)
        view?.showToast(R.string.home_guest_check_incorrect)
        stateRelay.tryEmit(1)
    }

    override fun stopSearch() {
        addDeleteManager.disableAddingCCMode()
    }

    override fun unbind() {
        super.unbind()
        // The callback is cleared before adding mode is disabled, so events arriving afterwards no
        // longer reach this presenter through the manager.
        addDeleteManager.addingCallback = null
        Timber.d("Выключение режима добавления на ЦУ")
        addDeleteManager.disableAddingCCMode()
    }
}
