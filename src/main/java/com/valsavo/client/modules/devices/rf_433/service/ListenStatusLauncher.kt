package com.valsavo.client.modules.devices.rf_433.service

// Starts listening to the RF device status
internal suspend fun listenStatusLaunch()
{
    // Lets suspending callers in this module start RFService.listenStatus.
    RFService.listenStatus()
}
