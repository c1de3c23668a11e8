/*
 * Loads the guest list for the active house, fills in contact photos and names when contact access
 * is granted, and drives the guests screen through four view states. bind captures the active
 * house, subscribes the view to the state and guest relays, then requests the guests; bind must
 * run before any public method because activeHouse is lateinit. The fetched list goes into
 * guestsSubject, which is combined with contactsPermissionSubject, so the list reaches the view
 * only after setAccessToContacts has been called at least once. Extend and delete update the view
 * as soon as their request is subscribed and re-emit the current list if the request fails. View
 * subscriptions go into viewCompositeDisposable and requests go into dataCompositeDisposable.
 */
package com.valsavo.client.ui.house_settings_flow.guests_screen

import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.model.House
import com.valsavo.client.interactors.GuestInteractor
import com.valsavo.client.model.entity.Guest
import com.valsavo.client.repositories.ContactRepository
import com.valsavo.client.utils.AndroidUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class GuestsPresenter : BasePresenter<GuestsView>() {

    /**
     * State codes fed into viewStateSubject; each one maps to a fixed set of view visibility calls
     * in subscribeViewState.
     */
    companion object {
        private const val STATE_LIST = 1
        private const val STATE_LOADING = 2
        private const val STATE_GUESTS_EMPTY = 3
        private const val STATE_LOADING_ERROR = 4
    }

    private lateinit var activeHouse: House

    /**
     * Starts at STATE_GUESTS_EMPTY and, as a BehaviorRelay, replays the latest state to each new
     * subscriber.
     */
    private val viewStateSubject = BehaviorRelay.createDefault(STATE_GUESTS_EMPTY)
    /**
     * Holds the mutable list that deleteGuest and the contact lookup change in place; accepting
     * the same list again pushes it back through subscribeGuests.
     */
    private val guestsSubject = BehaviorRelay.create<MutableList<Guest>>()
    /**
     * Has no default value, so the combineLatest in subscribeGuests emits nothing until the first
     * setAccessToContacts call.
     */
    private val contactsPermissionSubject = BehaviorRelay.create<Boolean>()

    private val guestInteractor = GuestInteractor()

    private val houseManager = HouseManager.getInstance()


    /*-------------------------------------------------------------------------------
                                       BasePresenter
    -------------------------------------------------------------------------------*/

    override fun bind(view: GuestsView) {
        super.bind(view)
        // Read before the subscriptions and the fetch because every request uses
        // activeHouse.oldId.
        activeHouse = houseManager.activeHouse
        subscribeView()
        // Not a refresh, so the loading state is shown while the request runs.
        getGuests(isRefreshing = false)
    }


    /*-------------------------------------------------------------------------------
                                           Public
    -------------------------------------------------------------------------------*/

    fun setAccessToContacts(hasAccess: Boolean) {
        contactsPermissionSubject.accept(hasAccess)
    }

    fun refresh() {
        // Passing true keeps the current screen state instead of switching to the loading state.
        getGuests(isRefreshing = true)
    }

    fun extendGuest(position: Int) {
        // position must be a valid index into the relay's list, or this throws before any request
        // is made.
        val guest = guestsSubject.value[position]
        // The flag sent is the opposite of the current one, so a basic guest (false) is sent as
        // true.
        val status = !guest.extended
        // The view row changes in doOnSubscribe, before the response; on failure the list is
        // re-emitted so setGuests redraws the unchanged flag.
        guestInteractor.updateGuest(activeHouse.oldId, guest.phone, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.updateGuest(status, position) }
                .subscribe({
                    if (!it.success) {
                        view?.showError(R.string.error)
                        guestsSubject.accept(guestsSubject.value)
                        return@subscribe
                    }
                    // The model changes only after a successful response, so a list re-emitted
                    // after a failure still holds the old flag.
                    guest.extended = status
                    // The message names the guest by contact name when one is set, otherwise by
                    // phone number.
                    val message = if (status) {
                            ValsavoApplication.mContext.getString(R.string.guest_set_extended, guest.name ?: guest.phone)
                        } else {
                            ValsavoApplication.mContext.getString(R.string.guest_set_basic, guest.name ?: guest.phone)
                        }
                    view?.showMessage(message)
                }, {
                    AndroidUtils.log(it)
                    view?.showError(R.string.error)
                    guestsSubject.accept(guestsSubject.value)
                })
                .addTo(dataCompositeDisposable)
    }

    fun deleteGuest(position: Int) {
        // The row leaves the view as soon as the request is subscribed; the list itself loses the
        // guest only on success.
        guestInteractor.deleteGuest(activeHouse.oldId, guestsSubject.value[position].phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.removeGuest(position) }
                .subscribe({
                    if (!it.success) {
                        view?.showError(R.string.error)
                        guestsSubject.accept(guestsSubject.value)
                        return@subscribe
                    }
                    // Removing by index relies on the list keeping the same order it had when the
                    // request started.
                    guestsSubject.value.removeAt(position)
                    view?.showMessage(ValsavoApplication.mContext.getString(R.string.guest_deleted))
                    // removeAt does not re-emit the relay, so only deleting the last guest changes
                    // the screen here, to the empty placeholder.
                    if (guestsSubject.value.isEmpty()) {
                        viewStateSubject.accept(STATE_GUESTS_EMPTY)
                    }
                }, {
                    AndroidUtils.log(it)
                    view?.showError(R.string.error)
                    guestsSubject.accept(guestsSubject.value)
                })
                .addTo(dataCompositeDisposable)
    }


    /*-------------------------------------------------------------------------------
                                          Private
    -------------------------------------------------------------------------------*/

    private fun subscribeView() {
        subscribeViewState()
        subscribeGuests()
    }

    private fun subscribeViewState() {
        viewStateSubject.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Every branch stops refreshing and sets all five visibility flags, so nothing
                    // left over from an earlier state stays visible.
                    when (it) {
                        STATE_LIST -> view?.apply {
                            stopRefreshing()
                            showData(true)
                            showEmptyPlaceholder(false)
                            showErrorPlaceholder(false)
                            showLoading(false)
                            showAddFab(true)
                            // STATE_LIST also pushes the relay's current list, so a replayed state
                            // fills a newly bound view.
                            setGuests(guestsSubject.value)
                        }
                        STATE_LOADING -> view?.apply {
                            stopRefreshing()
                            showData(false)
                            showAddFab(false)
                            showEmptyPlaceholder(false)
                            showErrorPlaceholder(false)
                            showLoading(true)
                        }
                        STATE_GUESTS_EMPTY -> view?.apply {
                            stopRefreshing()
                            showData(false)
                            showEmptyPlaceholder(true)
                            showErrorPlaceholder(false)
                            showLoading(false)
                            showAddFab(true)
                        }
                        STATE_LOADING_ERROR -> view?.apply {
                            stopRefreshing()
                            showData(false)
                            showAddFab(false)
                            showEmptyPlaceholder(false)
                            showErrorPlaceholder(true)
                            showLoading(false)
                        }
                    }
                }.addTo(viewCompositeDisposable)
    }

    private fun subscribeGuests() {
        // Emits the latest list paired with the latest permission flag whenever either changes,
        // once both have a value.
        Observable.combineLatest(guestsSubject,
                contactsPermissionSubject,
                BiFunction<List<Guest>, Boolean, Pair<List<Guest>, Boolean>> { guests, available ->
                    return@BiFunction Pair(guests, available)
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map {
                    // With contacts access, guests get the photo and name of the matching contact
                    if (it.second) {
                        // Runs on the io scheduler and writes into the guest objects themselves,
                        // so the list held by guestsSubject changes too; without access, names
                        // found earlier stay.
                        for (guest in it.first) {
                            val data = ContactRepository.getContactPhotoAndName(guest.phone)
                            guest.photo = data.first
                            guest.name = data.second
                        }
                    }
                    return@map it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // An empty list shows the placeholder without calling setGuests.
                    if (it.first.isEmpty()) {
                        viewStateSubject.accept(STATE_GUESTS_EMPTY)
                        return@subscribe
                    }
                    // The STATE_LIST handler already calls setGuests with the relay's value, so
                    // the view receives the list twice.
                    viewStateSubject.accept(STATE_LIST)
                    view?.setGuests(it.first)
                }
                .addTo(viewCompositeDisposable)
    }

    private fun getGuests(isRefreshing: Boolean) {
        // Both a first load and a refresh go through here; the result reaches the screen only
        // through guestsSubject or the error state.
        guestInteractor.getGuests(activeHouse.oldId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { if (!isRefreshing) viewStateSubject.accept(STATE_LOADING) }
                .map {
                    // Pairs two parallel response lists by position and stops at the shorter one,
                    // so 3 guests with 2 flags give 2 Guest entries.
                    val guestsList = mutableListOf<Guest>()
                    val guests = it.guests.iterator()
                    val extended = it.extended.iterator()
                    while (guests.hasNext() && extended.hasNext()) {
                        guestsList.add(Guest(guests.next(), extended.next()))
                    }
                    return@map Pair(it.success, guestsList)
                }
                .subscribe({
                    // An unsuccessful response shows the error state and leaves guestsSubject
                    // unchanged.
                    if (!it.first) {
                        viewStateSubject.accept(STATE_LOADING_ERROR)
                        return@subscribe
                    }
                    // Even an empty list goes through guestsSubject, so subscribeGuests decides
                    // whether the empty state is shown.
                    guestsSubject.accept(it.second)
                }, {
                    AndroidUtils.log(it)
                    viewStateSubject.accept(STATE_LOADING_ERROR)
                })
                .addTo(dataCompositeDisposable)
    }

}
