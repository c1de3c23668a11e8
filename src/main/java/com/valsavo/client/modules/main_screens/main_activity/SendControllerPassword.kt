/*
 * Saves a controller and then sends its pin through the presenter's connector; the pin goes out
 * only after the insert returns without throwing.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.base.devices.cc.ControllerEntity
import com.valsavo.client.repositories.devices.controller.ControllerRepository

internal class SendControllerPassword(
    private val controller: ControllerEntity,
    private val presenter: MainPresenter
) {

    suspend fun send() {
        ControllerRepository.insert(controller)
        presenter.connector.sendPassword(controller.pin)
    }
}
