/*
 * Runs RF work in GlobalScope coroutines: updateRF moves updateRFIo onto the IO dispatcher, and
 * updateWiFiRF zeroes two keys on a module.
 */
package com.valsavo.client.modules.devices.rf_433.service

import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RFService {
  fun updateRF() {
    // Returns at once, and no lifecycle cancels this coroutine.
    GlobalScope.launch {
      withContext(dispatcherIO) {
        updateRFIo()
      }
    }
  }

  private fun updateWiFiRF(wf: String, actionKey: String, idKey: String) {
    // The action request is sent first, then the id request
    GlobalScope.launch {
      RequestManager.send(wf, actionKey, 0)
      RequestManager.send(wf, idKey, 0)
    }
  }
}
