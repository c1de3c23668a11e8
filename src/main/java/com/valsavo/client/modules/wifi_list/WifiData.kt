package com.valsavo.client.modules.wifi_list

/**
 * Holds one network row of type, strength and name; equality compares all three.
 */
data class WifiData(val iType: Int, val iStrength: Int, val names: String)
