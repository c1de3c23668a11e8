/*
 * Adds a Wi-Fi device that is already reachable at a known local IP. On bind it shows the
 * local-adding state, registers itself as the manager's key callback and connects to that IP. The
 * manager reports back through onKeyResolved, which maps a stick's type to a brand before passing
 * the device to the base presenter. Unbind clears the callback, and the next button repeats the
 * connection attempt.
 */
package com.valsavo.client.modules.add_device.wifi

import com.valsavo.client.Di
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.devices.wifi.model.WifiStick
import com.valsavo.client.modules.add_device.AddView
import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

class AddLocalWifiDevicePresenter(deviceTypeKey: String, private val localIp: String) :
    AddWifiDevicePresenter(deviceTypeKey) {

    private val deviceManager: WifiDeviceManager by Di.inject()

    override val wifiDeviceIp: String
        get() = localIp

    override fun bind(view: AddView) {
        super.bind(view)

        // State 15 is handled in handleStateCustom below, which shows the bottom progress and the
        // local-adding description.
        stateRelay.tryEmit(STATE_LOCAL_ADDING_WIFI)

        // Registered before connectByIp so that the key resolved for this connection reaches
        // onKeyResolved here.
        deviceManager.wifiKeyCallback = this // для первоначального получения ключа
        Timber.d("Создается соединение по ip...")
        deviceManager.connectByIp(localIp, true)
    }

    override fun unbind() {
        super.unbind()
        // Cleared so the manager stops calling back into a presenter that has no view.
        deviceManager.wifiKeyCallback = null
    }

    override fun onKeyResolved(ip: String, device: WifiDevice) {
        presenterScope.launch {
            if (device is WifiStick) {
                // Maps the stick type to a brand, for example "haier2" to "conditioner_haier2" or
                // "rusklimat3" to "convector_ballu_v3"; any unlisted type falls back to "cm".
                brand = when (device.stickType) {
                    "cm" -> "cm"
                    "rusklimat" -> "convector_electrolux"
                    "rusklimat2" -> "convector_electrolux_v2"
                    "rusklimat3" -> "convector_ballu_v3"
                    "haier" -> "conditioner_haier"
                    "haier2" -> "conditioner_haier2"
                    "midea" -> "conditioner_midea"
                    "breezer3c" -> "breezer_tion"
                    "breezer4s" -> "breezer_tion_4s"
                    else -> "cm" // default
                }

                Timber.d("Значение brand установилось в $brand")
            }
        }

        super.onKeyResolved(ip, device)
    }

    override fun nextBtnClicked() {
        // Repeats the same connect call made in bind, for example after an earlier attempt failed.
        deviceManager.connectByIp(localIp, true)
    }

    override fun handleStateCustom(state: Int) {
        // Base states are handled first; only state 15 gets extra handling here.
        super.handleStateCustom(state)
        when (state) {
            STATE_LOCAL_ADDING_WIFI -> {
                view?.showBottomProgress(true)
                view?.showActionTitleAndDescription(title, addInteractor.getLocalAddingDescriptionRes())
            }
        }
    }

    companion object {

        const val STATE_LOCAL_ADDING_WIFI = 15

    }

}
