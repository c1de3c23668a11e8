// Stand-in for the HomeKit setup code of a Wi-Fi device (how the code is had is not in the tree): no code is known, so none is given.
package com.valsavo.client.modules.devices.wifi.localModels.utils

object HomeKitPassword {
    fun get(naturalId: String): String? = null
}
