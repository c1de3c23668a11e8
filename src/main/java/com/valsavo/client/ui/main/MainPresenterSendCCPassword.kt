/*
 * Saves the controller entity to ControllerRepository, then tells the view to show its pin.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.main_screens.main_activity.MainPresenter

import com.valsavo.client.modules.control_center.ControllerRepository
import com.valsavo.client.modules.house.house.model.ControllerEntity

internal suspend fun MainPresenter.sendCCPassword(controllerEntity: ControllerEntity) {
    // Storage happens first; if insertion throws, no pin is shown.
    ControllerRepository.insertController(controllerEntity)
    view().showPassword(controllerEntity.pin)
}
