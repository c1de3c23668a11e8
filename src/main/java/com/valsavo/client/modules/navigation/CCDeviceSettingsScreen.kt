/*
 * Describes navigation to the device settings activity, passing the device id and
 * DeviceType.toWifiRf of its type as extras, and, when a source view is given, a scale-up
 * transition from that view.
 */
package com.valsavo.client.modules.navigation

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat

import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.navigation.base.screen.ActivityScreen
import com.valsavo.client.ui.settings.device.sensor.CCDeviceSettingsActivity

class CCDeviceSettingsScreen(
    private val deviceId: String,
    private val deviceType: DeviceType,
    private val view: View?
) : ActivityScreen() {

    override fun getIntent(activity: AppCompatActivity): Intent {
        return Intent(activity, CCDeviceSettingsActivity::class.java)
            .putExtra("deviceIdKey", deviceId)
            .putExtra("deviceWifiRfKey", DeviceType.toWifiRf(deviceType))
    }

    override fun getOptions(activity: AppCompatActivity): Bundle? {
        return if (view != null) {
            // The start rectangle sits at offset 0,0 in the view and has the view's full size, so
            // the new activity grows out of that view's bounds.
            val options = ActivityOptionsCompat.makeScaleUpAnimation(
                view, 0, 0,
                view.width, view.height
            )

            return options.toBundle()
        } else {
            // Without a view the default transition is used.
            null
        }
    }
}
