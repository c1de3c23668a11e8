/*
 * Shows a full-screen debug picker of the active house's enabled non-camera devices, then opens
 * the device settings screen for the chosen one. Devices come from DeviceDao for the house
 * HouseManager reports as active. They are filtered, sorted by room name, labelled with type, room
 * and name, and shown in a single-choice dialog. The chosen index maps back into the same sorted
 * list.
 */
package com.valsavo.client

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.base.entities_utils.getDeviceType
import com.valsavo.client.base.entities_utils.getRoomName
import com.valsavo.client.base.mvp.FullscreenDialogFragment
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsActivityNew
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.AndroidUtils
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class PlaygroundFragment : FullscreenDialogFragment(R.layout.container_frame) {

    private val deviceDao: DeviceDao by Di.inject()

    private val houseManager: HouseManager by Di.inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            // Runs the query and shows the dialog again each time the lifecycle reaches CREATED,
            // and cancels the block when the lifecycle drops below that state.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Throws if no house is active. The check disabled == false also drops devices
                // whose disabled value is null.
                val devices = deviceDao.allDevice(houseManager.getActiveHouse()!!.id)
                    .filter { it.disabled == false && !it.getDeviceType().isCamera() }
                    .sortedBy { it.getRoomName() }

                AndroidUtils.showSingleChoiceDialog(
                    requireContext(),
                    devices.map { "[${it.getDeviceType().name}] ${it.getRoomName()} | ${it.name}" }
                ) { position ->
                    startActivity(
                        Intent(activity, DeviceSettingsActivityNew::class.java)
                            .also {
                                // position indexes the same sorted list the labels were built
                                // from, so the label and the device line up.
                                it.putExtra("naturalId", devices[position].naturalId)
                                it.putExtra("deviceModeKey", devices[position].deviceMode)
                            }
                    )
                }
            }
        }
    }

    companion object {
        const val TAG = "PlaygroundFragment"

        fun newInstance() = PlaygroundFragment()
    }
}
