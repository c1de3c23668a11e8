/*
 * Power interface for relays that adds four string constants differing only in the bracketed
 * index, 0 through 3.
 */
package com.valsavo.client.modules.devices.interactor

interface RelayInteractor : DevicePowerInteractor {

    companion object {
        const val RELAY_0 = "relay:on[0]"
        const val RELAY_1 = "relay:on[1]"
        const val RELAY_2 = "relay:on[2]"
        const val RELAY_3 = "relay:on[3]"
    }
}
