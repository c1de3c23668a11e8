/*
 * Works as a no-argument callback that opens AddNewDeviceActivity, using the given MainActivity as
 * both the launching context and the caller of startActivity.
 */
package com.valsavo.client.modules.main_screens.main_activity

import android.content.Intent
import com.valsavo.client.modules.add_device.add_new_device.main.AddNewDeviceActivity

internal class AddDeviceCallbackAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        startAddNewDevice()
    }


    private fun startAddNewDevice() {
        activity.startActivity(Intent(activity, AddNewDeviceActivity::class.java))
    }
}
