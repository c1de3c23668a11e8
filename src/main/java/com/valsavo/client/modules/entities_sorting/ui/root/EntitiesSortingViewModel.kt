/*
 * Tells the sorting screen whether the house has intercoms. The interactor's flow is collected
 * from init into a nullable state flow, where null means not yet known. Subscribers get only
 * non-null values, and StateFlow drops repeats of an equal value.
 */
package com.valsavo.client.modules.entities_sorting.ui.root

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.modules.house.HouseInteractor
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class EntitiesSortingViewModel(
    private val houseInteractor: HouseInteractor
) : ViewModel() {

    private val intercomState = MutableStateFlow<Boolean?>(null)
    val hasIntercoms: Flow<Boolean> = intercomState.asStateFlow().filterNotNull()

    init {
        // dispatcherIO covers only the hasIntercom() call, because launchIn starts a separate
        // collector in viewModelScope's own context.
        viewModelScope.launch(dispatcherIO) {
            houseInteractor.hasIntercom().onEach { intercomState.value = it }.launchIn(viewModelScope)
        }
    }
}
