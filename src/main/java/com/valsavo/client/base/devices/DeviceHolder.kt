package com.valsavo.client.base.devices

import android.app.Activity
import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.modules.add_device.add_new_device.UnavailableTileFragment
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.house.hasAnyMasterDevice
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.hasMasterWiFi868
import com.valsavo.client.strings.R
import com.valsavo.libnetjv.wrapers.ControllerAvailability

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.koin.core.component.inject

class DeviceHolder(
    private val controllerConnectionManager: ControllerConnectionManager,
    private val houseManager: HouseManager
) {

    internal var activity: Activity? = null

    /**
     * Resolved lazily on first use, which here is only the tablet check.
     */
    private val controlCenterManager: ControlCenterManager by Di.inject()

    // A missing availability counts as NONE
    private val isControllerAvailable: Boolean
        get() = (controllerConnectionManager.availability ?: ControllerAvailability.NONE) != ControllerAvailability.NONE

    fun showUnavailableTile(activity: AppCompatActivity, type: Int) {
        val unavailableTileFragment = UnavailableTileFragment.newInstance(type)
        unavailableTileFragment.show(activity.supportFragmentManager, "UnavailableTileFragment")
    }

    // 1 when an RF master device is present or there is no CC, 2 when only the CC can control 433 RF devices
    suspend fun getControlDeviceTypeFor433Rf(): Int {
        return if (DeviceManager.rfMasterDevice == null) {
            // hasCC() is queried only when there is no RF master device.
            if (hasCC()) 2
            else 1
        } else {
            1
        }
    }

    private suspend fun hasAnyMasterDevice(): Boolean {
        // No active house counts as having no master device.
        return houseManager.getActiveHouse()?.hasAnyMasterDevice() ?: false
    }

    suspend fun isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable(): Boolean {
        // A master device in the active house is enough by itself; controller availability is read
        // only when there is no master and a CC exists.
        return hasAnyMasterDevice() || (hasCC() && isControllerAvailable)
    }

    suspend fun isAvailableHasCCAndCCConnectAvailable(): Boolean {
        return hasCC() && isControllerAvailable
    }

    private suspend fun isAvailableHasCCAndCCConnectUnavailable(): Boolean {
        return hasCC() && !isControllerAvailable
    }

    suspend fun isAvailableHasCCAndCCConnectAvailableIsNotTablet(): Boolean {
        // Unlike the other CC checks, this ignores whether the controller connection is available.
        return hasCC() && !controlCenterManager.project.isTablet()
    }

    suspend fun hasDialogCCConnectUnavailable(context: Context): Boolean {
        return if (isAvailableHasCCAndCCConnectUnavailable()) {
            // The dialog is built and shown on the main thread because callers may suspend on a
            // background dispatcher. True means an error was shown and the caller should stop.
            withContext(Dispatchers.Main) {
                showCCConnectError(context)
            }
            true
        } else {
            false
        }
    }

    suspend fun isAvailableRf868MasterDevice(): Boolean {
        // No active house yields false.
        return houseManager.getActiveHouse()?.hasMasterWiFi868() ?: false
    }

    fun showCCConnectError(context: Context) {
        MaterialAlertDialogBuilder(context, 2132082708)
            .setMessage(R.string.add_device_cc_connect_error_text)
            .setPositiveButton(R.string.common_ok) { di, _ -> di.dismiss() }
            .show()
    }
}
