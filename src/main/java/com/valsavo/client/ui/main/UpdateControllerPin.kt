/*
 * Copies the PIN typed into the field onto the house's controller and passes the controller to the
 * presenter's updateController; a house without a controller is left unchanged.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.main_screens.main_activity.MainActivity

import android.widget.EditText
import com.valsavo.client.modules.house.house.getController
import com.valsavo.client.modules.house.house.model.House

internal suspend fun MainActivity.updateControllerPin(house: House, controllerPinET: EditText) {
    house.getController()?.let {
        it.pin = controllerPinET.text.toString()
        MainActivity.getPresenter(this).updateController(it)
    }
}
