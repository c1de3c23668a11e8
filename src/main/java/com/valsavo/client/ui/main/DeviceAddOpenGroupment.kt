/*
 * Position callback that starts GroupmentDevicesActivity from MainActivity; the position is not
 * used, so any clicked item leads here.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.main_screens.main_activity.MainActivity

import android.content.Intent

import com.valsavo.client.ui.groupment_devices.GroupmentDevicesActivity

/**
 * Listener открытия группы
 */
class DeviceAddOpenGroupment(
    private val activity: MainActivity
) : (Int) -> Unit {
    override fun invoke(position: Int) =
        activity.startActivity(Intent(activity, GroupmentDevicesActivity::class.java))
}
