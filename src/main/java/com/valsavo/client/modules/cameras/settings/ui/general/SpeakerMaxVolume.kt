package com.valsavo.client.modules.cameras.settings.ui.general

// True when the maximum speaker volume is positive
internal suspend fun invokeForVolume(volume: Int): Boolean {
    // Zero and negative values give false.
    return volume > 0
}
