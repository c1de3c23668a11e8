/*
 * A no-argument callable that, when invoked, launches a coroutine in applicationScope. The
 * coroutine exits if the holder has no activity, then checks isAvailableRf868MasterDevice. On
 * success, it opens AddMeterActivity on the Main dispatcher with a controller type extra and the
 * MeterWaterLocal type as a string. Otherwise, it shows the holder's unavailable tile.
 */
package com.valsavo.client.base.devices

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.add_device.meter.AddMeterActivity
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.toInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WaterMeterLauncher(
    private val holder: DeviceHolder
) : () -> Unit {
    override fun invoke() {
        applicationScope.launch {

            val activity = holder.activity ?: return@launch

            //Check resource
            if (holder.isAvailableRf868MasterDevice()) withContext(Dispatchers.Main) {
                // The extras travel under string keys, so AddMeterActivity has to read the same
                // "controllerTypeKey" and "deviceTypeKey" names.
                val intent =
                    Intent(activity, AddMeterActivity::class.java)
                        .putExtra("controllerTypeKey", 3)
                        .putExtra(
                            "deviceTypeKey",
                            DeviceType.MeterWaterLocal.toString()
                        )
                activity.startActivity(intent)
            } else withContext(Dispatchers.Main) {
                // The second argument is the Boolean from is868Device converted with toInt, and
                // the cast needs an AppCompatActivity.
                holder.showUnavailableTile(
                    activity as AppCompatActivity,
                    DeviceType.MeterWaterLocal.is868Device().toInt()
                )
            }
        }
    }
}
