/*
 * Reads and writes a camera's motion-detection switch through FenrofenManager, waiting on the
 * connection manager before each device-params read. The flag is exposed as a polling flow on the
 * IO dispatcher, and the setter resends the current sensitivity so only the on/off state changes.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings

import com.fenrofen.sdk.bean.DeviceParams
import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenConnectionManager
import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class FenrofenMotionAlarmInteractor(
  private val connectionManager: FenrofenConnectionManager,
) {
  companion object {
    /**
     * Pause between polls in milliseconds, so the flag is re-read about once per second.
     */
    private const val REFRESH_DELAY = 1_000L
  }

  private suspend fun getDeviceParamsWhenConnected(): DeviceParams {
    return connectionManager.launchWhenConnected {
      FenrofenManager.getDeviceParams()
    }
  }

  private suspend fun getMotionAlarmSensitivity(): Int {
    return getDeviceParamsWhenConnected().motionDetSensitivity
  }

  // Emits the current state, then polls the device and emits only on change
  fun getMotionAlarmEnabled(): Flow<Boolean> {
    return flow {
      // A value of 1 means enabled; any other value reads as disabled.
      var lastValue = getDeviceParamsWhenConnected().let { it.motionDetEnable == 1 }
      emit(lastValue)

      // Runs until the collector cancels, which takes effect at the suspending read or delay.
      while (true) {
        val currentValue = getDeviceParamsWhenConnected().let { it.motionDetEnable == 1 }
        if (lastValue != currentValue) {
          emit(currentValue)
        }
        lastValue = currentValue
        delay(REFRESH_DELAY)
      }
    }.flowOn(Dispatchers.IO)
  }

  suspend fun setMotionAlarmEnabled(enabled: Boolean) {
    withContext(Dispatchers.IO) {
      // Read first so toggling keeps the device's current sensitivity level.
      val sensitivity = getMotionAlarmSensitivity()
      FenrofenManager.setMotionDetection(enabled, sensitivity)
    }
  }
}
