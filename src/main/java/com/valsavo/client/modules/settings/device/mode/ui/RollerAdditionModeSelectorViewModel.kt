/*
 * Holds a roller channel's power source mode and maximum current as observable state. Modes arrive
 * through the handleDeviceModes override and leave through modesToSave. The max current has its
 * own load and save path.
 */
package com.valsavo.client.modules.settings.device.mode.ui

import com.valsavo.client.modules.settings.device.mode.domain.DeviceMode
import com.valsavo.client.modules.settings.device.mode.domain.GetRollerAdditionModeUseCase
import com.valsavo.client.modules.settings.device.mode.domain.GetRollerMaxCurrentIUseCase
import com.valsavo.client.modules.settings.device.mode.domain.PowerSourceMode
import com.valsavo.client.modules.settings.device.mode.domain.SetRollerAdditionModeUseCase
import com.valsavo.client.modules.settings.device.mode.domain.SetRollerMaxCurrentIUseCase
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class RollerAdditionModeSelectorViewModel(
  getDeviceModesUseCase: GetRollerAdditionModeUseCase,
  setDeviceModeUseCase: SetRollerAdditionModeUseCase,
  private val getRollerMaxCurrentIUseCase: GetRollerMaxCurrentIUseCase,
  private val setRollerMaxCurrentIUseCase: SetRollerMaxCurrentIUseCase,
  deviceNaturalId: String,
  channel: Int,
) : AbstractDeviceModeSelectorViewModel(getDeviceModesUseCase, setDeviceModeUseCase, deviceNaturalId, channel) {

  /**
   * Stays null until getAndHandleDeviceMaxCurrentI finishes; saveDeviceMaxCurrentI does nothing
   * while it is null.
   */
  val maxCurrentI = MutableStateFlow<Float?>(null)

  val powerSourceMode = MutableStateFlow<PowerSourceMode?>(null)

  suspend fun getAndHandleDeviceMaxCurrentI() {
    val maxCurrentI = getRollerMaxCurrentIUseCase.getMaxCurrentI(deviceNaturalId, channel)
    // The local name shadows the property, hence this. tryEmit on a MutableStateFlow always
    // succeeds, so the value is set at once.
    this.maxCurrentI.tryEmit(maxCurrentI)
  }

  override fun handleDeviceModes(modes: List<DeviceMode>) {
    // The first PowerSourceMode wins; a list with none leaves the earlier value untouched.
    val powerSourceMode = modes.filterIsInstance<PowerSourceMode>().firstOrNull()
    powerSourceMode?.let { this.powerSourceMode.tryEmit(it) }
  }

  override fun modesToSave(): List<PowerSourceMode> {
    // With nothing chosen yet, an empty list is saved rather than a null entry.
    val powerSourceMode = powerSourceMode.value ?: return listOf()
    return listOf(powerSourceMode)
  }

  fun saveDeviceMaxCurrentI() {
    val maxCurrentI = maxCurrentI.value ?: return
    // The value is read before launch, and applicationScope keeps the write running apart from
    // this view model.
    applicationScope.launch(handler) { setRollerMaxCurrentIUseCase.setMaxCurrentI(deviceNaturalId, channel, maxCurrentI) }
  }
}
