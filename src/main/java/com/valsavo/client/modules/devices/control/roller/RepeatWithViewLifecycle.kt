/*
 * Each time the fragment's lifecycle reaches minActiveState, checks the roller's device against
 * the active house. If the device is online and its stored Wi-Fi entity is missing or not a
 * roller, it switches both the entity and the device to roller mode in the background. The block
 * runs again on every re-entry, so the check repeats after each return to that state.
 */
package com.valsavo.client.modules.devices.control.roller

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.devices.DeviceModeInteractor
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.strings.R
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.launch

/**
 * Class-helper to make repeatOnLifecycle
 */
class RepeatWithViewLifecycle(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val rollerFragment: RollerControlFragment
) {

    suspend fun run() {
        fragment.lifecycle.repeatOnLifecycle(minActiveState) {
            // A missing active house, or an unknown or offline device, ends only this pass without
            // any change.
            val activeHouse = rollerFragment.houseManager.getActiveHouse() ?: return@repeatOnLifecycle
            val device = DeviceManager.getDeviceByNaturalId(rollerFragment.naturalId)
                ?.takeIf { it.isOnline } ?: return@repeatOnLifecycle
            // The lookup uses both the natural id and the device id, scoped to the active house.
            val entity = WiFiEntityRepository.getDeviceByAnyDeviceId(
                rollerFragment.naturalId,
                activeHouse.id,
                rollerFragment.deviceId
            )
            // Switch the device to roller mode when its entity is missing or not a roller
            if (entity == null || !entity.isRoller()) {
                // Launched in applicationScope on the IO dispatcher, so the mode change is not
                // cancelled when the lifecycle drops below minActiveState.
                applicationScope.launch(dispatcherIO) {
                    DeviceModeInteractor().apply {
                        // Receives the looked-up entity unchanged, which is null when the lookup
                        // found none.
                        setWifiEntityMode(
                            entity,
                            ValsavoApplication.context.getString(R.string.text_roller)
                        )
                        setWifiDeviceMode(
                            device.naturalId,
                            0,
                            ValsavoApplication.context.getString(R.string.text_roller)
                        )
                    }
                }
            }
        }
    }
}
