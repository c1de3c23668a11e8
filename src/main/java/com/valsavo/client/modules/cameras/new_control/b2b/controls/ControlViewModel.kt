/*
 * Keeps a door state for the UI, starting as Close, and passes open-door requests to the
 * interactor. At construction it checks on the IO dispatcher whether opening is available. Only
 * when it is does it copy the interactor's door-state flow into a state flow that callers read
 * through doorState.
 */
package com.valsavo.client.modules.cameras.new_control.b2b.controls

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.modules.cameras.new_control.b2b.controls.interactor.DoorState
import com.valsavo.client.modules.cameras.new_control.b2b.controls.interactor.IOpeningDoorInteractor
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class ControlViewModel(
	private val naturalId: String,
	private val idV5: String,
	private val houseIdV5: String,
	private val openingDoorInteractor: IOpeningDoorInteractor,
) : ViewModel() {
	
	private val mutableDoorState: MutableStateFlow<DoorState> = MutableStateFlow(DoorState.Close)
	val doorState: Flow<DoorState> get() = doorStateFlow
	private val doorStateFlow: Flow<DoorState> = mutableDoorState.asStateFlow()
	
	init {
		subscribeOpenDoor()
	}
	
	private fun subscribeOpenDoor() = viewModelScope.launch(dispatcherIO) {
		// When opening is unavailable, doorState stays Close for the whole life of the ViewModel.
		if (openingDoorInteractor.availableOpeningDoor()) {
			subscribeOpenDoorState()
		}
	}
	
	private fun subscribeOpenDoorState() = viewModelScope.launch(dispatcherIO) {
		// launchIn ties collection to viewModelScope, so it stops when the ViewModel is cleared.
		openingDoorInteractor.openDoorState().onEach { doorState ->
			mutableDoorState.value = doorState
		}.launchIn(viewModelScope)
	}
	
	fun openDoor(context: Context?) = viewModelScope.launch(dispatcherIO) {
		openingDoorInteractor.openingDoor(naturalId, context)
	}
}
