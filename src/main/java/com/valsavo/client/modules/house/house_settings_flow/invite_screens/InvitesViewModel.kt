/*
 * Loads the active house's invites and guests and publishes them as one observable screen state.
 * Construction starts a load at once. Each getInvitations call fetches the invites, then the guest
 * list, and combines them so each invite carries a count of the guests who joined through it.
 * Results, empty lists and failures all go through the same state flow the screen reads.
 */
package com.valsavo.client.modules.house.house_settings_flow.invite_screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.api.models.Invite
import com.valsavo.client.api.models.guest.Guest
import com.valsavo.client.modules.house.house_settings_flow.guests_screen.data.GuestInteractor
import com.valsavo.client.modules.house.house_settings_flow.invite_screens.data.model.UIInvite
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HouseShareManager
import com.valsavo.client.strings.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class InvitesViewModel(val houseManager: HouseManager) : ViewModel() {
    /**
     * The share manager is created on first use, inside a load rather than at construction.
     */
    private val houseShareManagerLazy = lazy { HouseShareManager() }
    private fun getHouseShareManager() = houseShareManagerLazy.value

    internal val mutableInviteState = MutableStateFlow<InviteState>(InviteState.Loading)
    internal val guestInteractor = GuestInteractor()

    val viewInviteState: StateFlow<InviteState> = mutableInviteState.asStateFlow()

    init {
        getInvitations()
    }

    /**
     * Pass false to refresh without going back to the loading state; the returned Job lets callers
     * wait for or cancel the reload.
     */
    fun getInvitations(showLoading: Boolean = true): Job {
        return viewModelScope.launch {
            if (showLoading) mutableInviteState.value = InviteState.Loading
            try {
                val houseId = houseManager.requireActiveHouse().houseIdV5
                val response = getHouseShareManager().getInvites(houseId)
                val usersResponse = guestInteractor.getGuests(houseId)
                // Only the guest response's success is checked; a null or empty invite result is
                // shown as an empty list, not an error.
                if (usersResponse.isSuccessful) {
                    if (response.isNullOrEmpty()) {
                        mutableInviteState.emit(InviteState.EmptyList)
                    } else {
                        val uiInvites = buildUiInvites(response, usersResponse.body())
                        mutableInviteState.emit(
                            uiInvites?.let { InviteState.Success(it) } ?: InviteState.EmptyList
                        )
                    }
                } else {
                    mutableInviteState.emit(InviteState.Error(R.string.error))
                }
            } catch (e: Exception) {
                Timber.e(e)
                mutableInviteState.emit(InviteState.Error(R.string.error))
            }
        }
    }

    internal fun buildUiInvites(
        invites: List<Invite>?,
        users: List<Guest?>?
    ): List<UIInvite>? {
        return invites?.map {
            // Counts guests whose inviteId matches this invite; guests with inviteIds 5, 5 and 7
            // give 2 for invite 5, and a null guest list gives 0.
            val count = users?.filter { user -> user?.inviteId == it.id }?.count() ?: 0
            UIInvite(
                id = it.id,
                name = it.name,
                houseIdV5 = it.houseIdV5,
                expiresAt = it.expiresAt,
                link = it.link,
                cntUsers = count,
                isManyUse = (it.tokensLeft ?: 0) > 1,
                extended = it.extended ?: false
            )
        }
    }

    sealed class InviteState {
        object Loading : InviteState()
        object EmptyList : InviteState()
        data class Success(val invites: List<UIInvite>) : InviteState()
        /**
         * message holds a string resource id.
         */
        data class Error(val message: Int) : InviteState()
    }
}
