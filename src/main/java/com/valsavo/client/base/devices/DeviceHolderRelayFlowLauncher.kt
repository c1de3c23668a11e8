/*
 * Turns a DeviceHolder into a no-argument callback. Each call starts a coroutine on
 * applicationScope that checks whether an RF868 master device is available. If one is, it opens
 * the relay add-sensor screen; if not, it shows UnavailableTileFragment. When the holder has no
 * activity, nothing is shown.
 */
package com.valsavo.client.base.devices

import androidx.appcompat.app.AppCompatActivity
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.add_device.add_new_device.UnavailableTileFragment
import com.valsavo.client.modules.add_device.sensor.AddSensorActivity
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.toInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Starts the RF868 relay add-sensor flow or shows UnavailableTileFragment.
 */
class DeviceHolderRelayFlowLauncher(private val holder: DeviceHolder) : () -> Unit {

    override fun invoke() {
        applicationScope.launch {
            // The activity is read inside the coroutine, and if it is null at that point the
            // launch ends silently.
            val activity = holder.activity ?: return@launch
            val masterDeviceType = DeviceType.Rf868Relay1k.is868Device().toInt()
            if (holder.isAvailableRf868MasterDevice()) {
                // Both branches switch to Dispatchers.Main because starting an activity and
                // showing a fragment are UI calls.
                withContext(Dispatchers.Main) {
                    activity.startActivity(
                        AddSensorActivity.newIntent(activity, 3, DeviceType.Rf868Relay1k.toString(), masterDeviceType)
                    )
                }
            } else {
                withContext(Dispatchers.Main) {
                    val f = UnavailableTileFragment.newInstance(masterDeviceType)
                    // The cast requires the holder's activity to be an AppCompatActivity, and the
                    // fragment is added under the tag "UnavailableTileFragment".
                    f.show((activity as AppCompatActivity).supportFragmentManager, "UnavailableTileFragment")
                }
            }
        }
    }
}
