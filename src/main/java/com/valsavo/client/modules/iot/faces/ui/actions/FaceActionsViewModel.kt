/*
 * Runs a face delete in the ViewModel scope and signals the screen to dismiss through a one-slot
 * channel.
 */
package com.valsavo.client.modules.iot.faces.ui.actions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class FaceActionsViewModel(
  private val interactor: FaceActionsInteractor
) : ViewModel() {

  /**
   * A buffer of one lets the dismiss signal wait until the screen collects.
   */
  private val dismissChannel = Channel<Boolean>(1)

  fun delete(faceId: Int): Job = viewModelScope.launch {
    runCatching {
      interactor.delete(faceId)
    }
      .also { dismissChannel.send(true) }
      .onFailure { Timber.w(it) }
  }

  /**
   * receiveAsFlow hands each value to just one collector.
   */
  fun getDismiss(): Flow<Boolean> = dismissChannel.receiveAsFlow()
}
