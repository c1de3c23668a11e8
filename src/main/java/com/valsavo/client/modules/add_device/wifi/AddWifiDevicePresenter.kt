/*
 * Finishes adding a Wi-Fi device once its key is resolved. It records the device, writes the
 * active house's RF 868 network to it when the network manager says an update is needed, then
 * uploads it to the house, retrying until the upload succeeds. Afterwards it opens either the mode
 * picker or the properties screen. The upload coroutine and the view are linked through
 * naturalIdState, which the subscription started in bind turns into an openProperties call.
 * Subclasses supply wifiDeviceIp, which is matched against handshake results to detect a device
 * already in the house.
 */
package com.valsavo.client.modules.add_device.wifi

import com.valsavo.client.Di
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.devices.helper.isWifiRelay2k
import com.valsavo.client.base.devices.helper.getDevice
import com.valsavo.client.base.devices.helper.toDeviceAddBody
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.base.devices.wifi.toWifi
import com.valsavo.client.base.entities_utils.getDeviceType
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.modules.add_device.AddDeviceRepository
import com.valsavo.client.modules.add_device.AddView
import com.valsavo.client.modules.add_device.BaseAddPresenter
import com.valsavo.client.modules.devices.rf_868.rf868NetworkInfo
import com.valsavo.client.modules.devices.rf_868.network.Rf868NetworkManager
import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import com.valsavo.client.repositories.house.sync.HouseUploader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.koin.core.component.inject
import timber.log.Timber

abstract class AddWifiDevicePresenter(
    deviceTypeKey: String,
    brand: String? = null
) : BaseAddPresenter(brand, deviceTypeKey), WifiDeviceManager.WifiKeyCallback {

    /**
     * Starts as null, and filterNotNull skips that value. Because a StateFlow drops a value equal
     * to its current one, emitting the same natural id twice opens the properties screen only
     * once.
     */
    protected val naturalIdState = MutableStateFlow<String?>(null)

    abstract val wifiDeviceIp: String


    private val networkManager by Di.inject<Rf868NetworkManager>()


    /**
     * The emitted id only triggers navigation. The id and base type actually shown are read from
     * AddDeviceRepository.deviceToAdd.
     */
    private fun subscribeDeviceAddedState() {
        naturalIdState.filterNotNull().onEach {
            val addedDevice = AddDeviceRepository.deviceToAdd as WifiDeviceEntity
            view?.openProperties(addedDevice.naturalId, addedDevice.deviceType.baseType)
        }.flowOn(Dispatchers.Main).launchIn(presenterScope)
    }

    /**
     * Only the first list entry is uploaded. A null device type counts as non-composite because of
     * the != true check. A false result, such as an entry that is not a WifiDeviceEntity or a
     * multi-channel body that cannot be built, makes the caller's loop retry.
     */
    private suspend fun uploadDevice(houseIdV5: String, devicesToUploadList: List<IBaseDevice>): Boolean {
        val deviceToUpload = devicesToUploadList.first()
        val baseType = deviceToUpload.getDevice()?.getDeviceType()

        return if (baseType?.isCompositeDevice() != true) {
            val wifiDevice = devicesToUploadList.first() as? WifiDeviceEntity ?: return false
            val request = wifiDevice.toDeviceAddBody(wifiDevice.challenge)
            HouseUploader.uploadDeviceSingleTry(
                houseIdV5,
                request
            )
        } else {
            val wifiDevice = devicesToUploadList.first() as? WifiDeviceEntity ?: return false
            val request = wifiDevice.toDeviceAddBodyMultiChannel()
                ?: return false
            HouseUploader.uploadCompositeDeviceSingleTry(
                houseIdV5,
                request
            )
        }
    }

    override fun onHandshake(device: WifiDevice) {
        Timber.d("Установился handshake")
    }

    /**
     * Emits state 5 only when the handshake IP equals wifiDeviceIp and that IP is non-empty, so an
     * unset IP never matches.
     */
    override fun onHandshakeDeviceInHouse(device: WifiDevice) {
        if (device.deviceIpState == wifiDeviceIp) {
            if (wifiDeviceIp.isNotEmpty()) {
                Timber.d("Устройство уже добавлено в дом")
                stateRelay.tryEmit(5)
            }
        }

    }

    /**
     * Runs in uploadDeviceScope. The network write happens before the connecting state is shown
     * and before the upload, and it is skipped when there is no active house or it has no RF 868
     * info.
     */
    override fun onKeyResolved(ip: String, device: WifiDevice) {
        uploadDeviceScope.launch {
            Timber.d("Ключ получен")
            AddDeviceRepository.startedAddingWifiDevice(device, brand)
            houseManager.getActiveHouse()?.rf868NetworkInfo?.let { networkInfo ->
                if (networkManager.needUpdateNetwork(device, networkInfo)) networkManager.writeNetwork(
                    device.naturalId,
                    networkInfo
                )
            }

            withContext(Dispatchers.Main) {
                view?.showConnectingState(0)
            }

            val house = houseManager.requireActiveHouse()
            val dbDevices = Di.get<DeviceDao>().getDevicesByNaturalId(device.naturalId, house.id)
            // Entries already stored for this natural id in the active house come first; otherwise
            // the pending device from AddDeviceRepository is used. With neither, state 4 is
            // emitted and nothing is uploaded.
            val devicesToUploadList = dbDevices.mapNotNull { it.toWifi() }.takeIf { it.isNotEmpty() }
                ?: AddDeviceRepository.deviceToAdd?.let { listOf(it) } ?: emptyList()

            if (devicesToUploadList.isEmpty()) {
                stateRelay.emit(4)
                return@launch
            }

            // Retry the upload every 15 seconds while the scope is active
            while (uploadDevice(house.houseIdV5, devicesToUploadList).not() && isActive) {
                delay(15000)
            }
            // Prevents navigation after the scope was cancelled during the retries.
            if (isActive) {
                if (device.deviceType.isWifiRelay2k()) {
                    Timber.d("Открывается выбор режима устройства")
                    withContext(Dispatchers.Main) {
                        // Devices that are not WifiRele open the mode picker with mode 0.
                        view?.openModes(device.naturalId, (device as? WifiRele)?.advanced ?: 0)
                    }
                } else {
                    Timber.d("Открывается экран настроек")
                    naturalIdState.tryEmit(device.naturalId)
                }
            }
        }
    }

    /**
     * Chooses the screen by deviceTypeKey rather than by the device itself, and does nothing when
     * AddDeviceRepository.wifiToAdd is null.
     */
    override fun testDevice() {
        if (deviceTypeKey.isWifiRelay2k()) {
            Timber.d("Открывается выбор режима устройства")
            view?.openModes(AddDeviceRepository.wifiToAdd?.naturalId ?: return, 0)
        } else {
            Timber.d("Открывается экран настроек")
            naturalIdState.tryEmit(AddDeviceRepository.wifiToAdd?.naturalId ?: return)
        }

    }

    override fun bind(view: AddView) {
        super.bind(view)
        // Each bind starts another collector in presenterScope.
        subscribeDeviceAddedState()
    }
}
