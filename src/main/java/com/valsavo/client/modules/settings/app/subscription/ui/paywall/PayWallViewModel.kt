/*
 * Reads the active house once when the view model is created and publishes whether the user owns
 * it. The value is exposed as a read-only StateFlow that starts at null.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.paywall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.base.entities_utils.isOwner
import com.valsavo.client.repositories.house.HouseManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PayWallViewModel(private val houseManager: HouseManager) : ViewModel() {

    /**
     * Null means either that the lookup has not finished or that there is no active house.
     */
    private val ownerState = MutableStateFlow<Boolean?>(null)
    private val ownerStateFlow: StateFlow<Boolean?> = ownerState.asStateFlow()

    init {
        viewModelScope.launch {
            ownerState.value = houseManager.getActiveHouse()?.isOwner()
        }
    }

    fun isOwnerFlow(): StateFlow<Boolean?> = ownerStateFlow

}
