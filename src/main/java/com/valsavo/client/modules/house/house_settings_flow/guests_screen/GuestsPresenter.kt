/*
 * Presenter for the active house's guest list screen. loadGuests fetches guests on the IO
 * dispatcher, maps them to GuestUI with downloaded avatars, stores them in loadedGuests and
 * signals refreshGuests. subscribeGuests combines that list with the contacts permission flag,
 * fills in contact photos and names when access is granted, then feeds displayedGuest and
 * viewState. The subscriptions in subscribeViewState render these on the view. Nothing is listed
 * until setAccessToContacts has been called once; delete and extend report their outcome and then
 * reload silently.
 */
package com.valsavo.client.modules.house.house_settings_flow.guests_screen

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.house.house_settings_flow.guests_screen.data.ContactRepository
import com.valsavo.client.modules.house.house_settings_flow.guests_screen.data.GuestInteractor
import com.valsavo.client.modules.house.house_settings_flow.guests_screen.model.GuestUI
import com.valsavo.client.repositories.devices.preview.FileDownloader
import com.valsavo.client.strings.R
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Locale

class GuestsPresenter : BasePresenter<GuestsView>() {

    private val interactor = GuestInteractor()

    companion object {
        private const val STATE_LIST = 1
        private const val STATE_LOADING = 2
        private const val STATE_GUESTS_EMPTY = 3
        private const val STATE_LOADING_ERROR = 4
    }

    /**
     * Starts in STATE_LOADING, so the spinner is shown until the first load resolves.
     */
    private val viewState = MutableStateFlow(STATE_LOADING)

    // Each signal re-emits the combined guests list after a (re)load
    private val refreshGuests = Channel<Boolean>(Channel.CONFLATED).apply { trySend(true) }
    /**
     * Stays null until a load succeeds; subscribeGuests drops combined values while it is null.
     */
    private val loadedGuests = MutableStateFlow<List<GuestUI>?>(null)
    private val displayedGuest = MutableStateFlow<List<GuestUI>?>(null)
    /**
     * Stays null until setAccessToContacts is called, which holds back the whole guests pipeline.
     */
    private val accessToContacts = MutableStateFlow<Boolean?>(null)

    /**
     * With silently set to true, the loading state is not emitted, so the current list stays
     * visible during refresh. When there is no active house, it returns without touching any
     * state.
     */
    private fun loadGuests(silently: Boolean) = presenterScope.launch {
        val house = houseManager.getActiveHouse() ?: return@launch
        if (silently.not()) viewState.emit(STATE_LOADING)

        try {
            // Avatar downloads run one after another inside this IO block, so load time grows with
            // the number of guests that have avatars.
            val guests = withContext(dispatcherIO) {
                with(interactor.getGuests(house.houseIdV5)) {
                    // Returning null here makes the outer `?: return@launch` skip publishing,
                    // leaving the error state in place.
                    if (isSuccessful.not()) {
                        viewState.emit(STATE_LOADING_ERROR)
                        return@withContext null
                    }
                    // Null entries are dropped. A null body becomes an empty list, which later
                    // shows the empty placeholder.
                    body()?.filterNotNull()?.map {
                        // A guest without an id throws here, and the catch below turns that into
                        // the error state.
                        val id = it.id!!
                        val phoneOrEmail = it.user?.phone ?: it.user?.email ?: ""
                        // The name falls back from first name to last name to email and may end up
                        // null.
                        GuestUI(
                            id,
                            phoneOrEmail,
                            it.extended ?: false,
                            it.user?.firstName ?: it.user?.lastName ?: it.user?.email
                        ).apply {
                            val avatar = it.user?.avatar

                            if (avatar != null)
                                photo = FileDownloader.downloadBitmap(avatar)
                        }
                    }?.toMutableList() ?: return@withContext mutableListOf()
                }
            } ?: return@launch
            // The conflated channel collapses repeated sends into one, and each signal makes
            // combine emit again even when the list is unchanged.
            loadedGuests.emit(guests)
            refreshGuests.send(true)
        } catch (e: Exception) {
            Timber.e(e)
            viewState.tryEmit(STATE_LOADING_ERROR)
        }
    }

    /**
     * When the response is unsuccessful, `return@launch` exits before refresh(), so the list is
     * not reloaded. Success or an exception both reach the reload.
     */
    fun deleteGuest(guest: GuestUI) = presenterScope.launch {
        val house = houseManager.getActiveHouse() ?: return@launch
        try {
            with(interactor.deleteGuest(house.houseIdV5, guest.id)) {
                if (isSuccessful.not()) {
                    view?.showError(ValsavoApplication.context.getString(R.string.error))
                    return@launch
                }
                view?.showMessage(ValsavoApplication.context.getString(R.string.guest_deleted))
            }
        } catch (e: Exception) {
            AndroidUtils.log(e)
            view?.showError(ValsavoApplication.context.getString(R.string.error))
        }
        refresh()
    }

    /**
     * Follows the same flow as deleteGuest. newStatus selects which confirmation string is
     * formatted with the guest's name or contact.
     */
    fun extendGuest(guest: GuestUI, newStatus: Boolean) = presenterScope.launch {
        val house = houseManager.getActiveHouse() ?: return@launch
        try {
            with(interactor.updateGuest(house.houseIdV5, guest.id, newStatus)) {
                if (isSuccessful.not()) {
                    view?.showError(ValsavoApplication.context.getString(R.string.error))
                    return@launch
                }

                // The phone or email stands in when no name is known.
                val name = guest.name ?: guest.phoneOrEmail
                val message = if (newStatus) {
                    String.format(
                        Locale.US,
                        ValsavoApplication.context.getString(R.string.guest_set_extended), name
                    )
                } else {
                    String.format(Locale.US, ValsavoApplication.context.getString(R.string.guest_set_basic), name)
                }
                view?.showMessage(message)
            }
        } catch (e: Exception) {
            AndroidUtils.log(e)
            view?.showError(ValsavoApplication.context.getString(R.string.error))
        }
        refresh()
    }

    fun refresh() {
        loadGuests(true)
    }

    /**
     * A later change re-runs contact enrichment on the combined list.
     */
    fun setAccessToContacts(hasAccess: Boolean) {
        this.accessToContacts.tryEmit(hasAccess)
    }

    /**
     * Subscriptions are set up before the first load so its emissions reach the view. The
     * non-silent load shows the spinner.
     */
    override fun bind(view: GuestsView) {
        super.bind(view)
        subscribeView()
        loadGuests(false)
    }

    private fun subscribeViewState() {
        // Every state first hides all sections and then shows only its own. The add button appears
        // for a list or an empty result, but not on error.
        viewState.onEach {
            view?.showData(false)
            view?.showAddButtom(false)
            view?.showEmptyPlaceholder(false)
            view?.showErrorPlaceholder(false)

            view?.showLoading(it == STATE_LOADING)
            when (it) {
                STATE_LIST -> {
                    view?.showData(true)
                    view?.showAddButtom(true)
                }

                STATE_GUESTS_EMPTY -> {
                    view?.showEmptyPlaceholder(true)
                    view?.showAddButtom(true)
                }

                STATE_LOADING_ERROR -> {
                    view?.showErrorPlaceholder(true)
                }
            }
        }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)

        // filterNotNull keeps the view untouched until the first non-empty list arrives.
        displayedGuest
            .filterNotNull()
            .onEach {
                view?.setGuests(it)
            }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
    }

    /**
     * combine emits only after all three sources have produced a value. The pair is null until
     * both the guests and the access flag are known.
     */
    private fun subscribeGuests() = combine(
        loadedGuests,
        accessToContacts,
        refreshGuests.receiveAsFlow()
    ) { guests, hasAccess, _ ->
        if (guests == null || hasAccess == null) null
        else guests to hasAccess
    }
        .filterNotNull()
        .map { (guests, isGranted) ->
            if (isGranted) {
                // Each guest is looked up in contacts by phone or email, and lookup failures are
                // ignored. A contact photo is used only when there is no avatar, while a contact
                // name replaces the server name. GuestUI objects are changed in place.
                guests.forEach {
                    val phoneOrEmail = it.phoneOrEmail
                    runCatching {
                        ContactRepository.getContactPhotoAndName(phoneOrEmail)
                    }.getOrNull()?.apply {
                        first?.apply {
                            if (it.photo == null) {
                                it.photo = this
                            }
                        }
                        second?.apply { it.name = this }
                    }
                }
            }
            guests to isGranted
        }
        .flowOn(dispatcherIO)
        .onEach { (guests, _) ->
            if (guests.isEmpty()) {
                // displayedGuest is left unchanged, so the empty placeholder replaces the previous
                // list without clearing it.
                viewState.emit(STATE_GUESTS_EMPTY)
            } else {
                // An equal list is not re-emitted by the StateFlow, so the view is updated directly.
                if (displayedGuest.value == guests) view?.setGuests(guests)
                displayedGuest.emit(guests)
                viewState.emit(STATE_LIST)
            }
        }
        .flowOn(Dispatchers.Main)
        .launchIn(presenterScope)

    /**
     * The view-state collectors start before the guests pipeline.
     */
    private fun subscribeView() {
        subscribeViewState()
        subscribeGuests()
    }
}
