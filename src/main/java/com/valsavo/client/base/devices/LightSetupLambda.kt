/*
 * When invoked, launches a coroutine in applicationScope and asks the holder whether an Rf868
 * master device is available. Then, on the main thread, it either opens the add-sensor screen for
 * Rf868Light or has the holder show its unavailable tile.
 */
package com.valsavo.client.base.devices

import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.add_device.sensor.AddSensorActivity
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.toInt
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Для устройств Rf 868 открываем добавление датчика,
 * если мастер-устройство доступно
 * */
internal class LightSetupLambda(private val holder: DeviceHolder) :
    () -> Unit {
    override fun invoke() {
        applicationScope.launch {
            // With no activity on the holder, the coroutine ends and nothing is shown.
            val activity = holder.activity ?: return@launch
            val masterDeviceType = DeviceType.Rf868Light.is868Rf().toInt()
            if (holder.isAvailableRf868MasterDevice()) {
                withContext(Dispatchers.Main) {
                    activity.startActivity(AddSensorActivity.newIntent(
                        activity,
                        3,
                        DeviceType.Rf868Light.toString(),
                        masterDeviceType
                    ))
                }
            } else {
                withContext(Dispatchers.Main) {
                    // The cast throws unless the holder's activity is an AppCompatActivity.
                    holder.showUnavailableTile(activity as AppCompatActivity, masterDeviceType)
                }
            }
        }
    }
}
