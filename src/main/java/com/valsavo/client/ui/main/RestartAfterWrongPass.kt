/*
 * After a wrong password, deletes the house's stored controller device if it has one, then
 * relaunches MainActivity in a fresh task.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.main_screens.main_activity.MainActivity

import android.content.Intent
import com.valsavo.client.modules.devices.DeviceEntityRepository
import com.valsavo.client.modules.house.house.getController
import com.valsavo.client.modules.house.house.model.House

internal suspend fun MainActivity.restartAfterWrongPass(house: House) {

    house.getController()?.let {
        DeviceEntityRepository.delete(it)
    }

    // CLEAR_TASK together with NEW_TASK discards the existing back stack, so the user cannot
    // navigate back to the current screen.
    startActivity(Intent(this, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
}
