/*
 * Power interface for lamps that adds one string constant with index 0.
 */
package com.valsavo.client.modules.devices.interactor

interface LampInteractor : DevicePowerInteractor {

    companion object {
        const val LAMP_0 = "lamp:on[0]"
    }
}
