/*
 * Saves a face title in viewModelScope and disables the OK button while the save runs, enabling it
 * again afterwards on success or failure. A success is reported once through a one-slot channel
 * that observers read as completeFaceAdd.
 */
package com.valsavo.client.modules.iot.faces.ui.add.title

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@StabilityInferred(parameters = 0)
class AddTitleViewModel(
  private val saveTitleInteractor: SaveTitleInteractor
) : ViewModel() {

  private val _okButtonEnabled = MutableStateFlow<Boolean>(true)
  /**
   * With one buffered slot, send can finish while no collector is active.
   */
  private val completeFaceAddChannel = Channel<Boolean>(1)

  val completeFaceAdd: Flow<Boolean>
    get() = completeFaceAddChannel.receiveAsFlow()

  fun getOkButtonEnabled(): Flow<Boolean> = _okButtonEnabled

  fun saveTitle(faceId: Int, title: String) = viewModelScope.launch {
    _okButtonEnabled.value = false
    val exception = runCatching {
      saveTitleInteractor.saveTitle(faceId, title)
    }.exceptionOrNull()
    if (exception == null) {
      completeFaceAddChannel
        .send(true)
    } else {
      // A failure is only logged and sends no event, so the screen stays where it is.
      Timber.w(exception)
    }
    _okButtonEnabled.value = true

  }
}
