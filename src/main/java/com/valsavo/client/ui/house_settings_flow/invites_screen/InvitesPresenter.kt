/*
 * Loads the active house's invites and deletes invites through HouseShareManager, then turns the
 * results into view calls through three relays. Each new list in invitesSubj moves
 * viewStateSubject to NORMAL or EMPTY_LIST. The state subscriber then toggles the loading flag and
 * shows either the cached list or the empty stub. Errors pass through errorPublishSubj to
 * showError. View subscriptions go into viewCompositeDisposable and requests into
 * dataCompositeDisposable.
 */
package com.valsavo.client.ui.house_settings_flow.invites_screen

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.HouseShareManager
import com.valsavo.client.modules.house.house.model.Invite
import com.valsavo.client.utils.AndroidUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class InvitesPresenter : BasePresenter<InvitesView>() {
    private val houseShareManager = HouseShareManager()
    private val oldHouseManager = HouseManager.getInstance()
    /**
     * Starts as LOADING, and because a BehaviorRelay replays its latest value, a rebound view gets
     * the current state at once.
     */
    private val viewStateSubject = BehaviorRelay.createDefault(STATE_LOADING)
    /**
     * Has no initial value and holds the last loaded list, which the removal code and the state
     * handler read directly.
     */
    private val invitesSubj = BehaviorRelay.create<List<Invite>>()
    /**
     * A PublishRelay keeps no value, so an error emitted while no view is subscribed is not shown
     * later.
     */
    private val errorPublishSubj = PublishRelay.create<Int>()

    companion object {
        private const val STATE_NORMAL = 1
        private const val STATE_LOADING = 2
        private const val STATE_EMPTY_LIST = 3
    }


    override fun bind(view: InvitesView) {
        super.bind(view)
        // Subscribing before the fetch lets the view receive the LOADING state and the result.
        subscribeView()
        getInvitations()
    }

    private fun subscribeView() {
        subscribeViewState()
        subscribeInvitesList()
        subscribeErrors()
    }

    fun removeInvite(invite: Invite, withGuests: Boolean) {
        houseShareManager.deleteInvite(invite, withGuests).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isDeleted ->
                if (isDeleted) {
                    // Copies the cached list, removes the invite by equality and publishes the
                    // result; removing the only invite yields an empty list, so the state becomes
                    // EMPTY_LIST.
                    val invitesList = invitesSubj.value!!.toMutableList()
                    invitesList.remove(invite)
                    invitesSubj.accept(invitesList)
                    getView()?.removeSuccess(invite)
                } else {
                    // A false result is reported the same way as a failed request.
                    errorPublishSubj.accept(R.string.error)
                }
            }, {
                AndroidUtils.log(it)
                errorPublishSubj.accept(R.string.error)
            }).addTo(dataCompositeDisposable)
    }

    private fun getInvitations() {
        houseShareManager.getInvites(oldHouseManager.activeHouseServerId())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewStateSubject.accept(STATE_LOADING) }
            .subscribe({ invites ->
                invitesSubj.accept(invites)
            }, { error ->
                AndroidUtils.log(error)
                errorPublishSubj.accept(R.string.error)
            }).addTo(dataCompositeDisposable)
    }

    private fun subscribeViewState() {
        viewStateSubject.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ stateId ->
                getView()?.showLoading(stateId == STATE_LOADING)
                // LOADING only toggles the spinner, NORMAL shows the cached list, and EMPTY_LIST
                // shows the stub.
                if (stateId == STATE_NORMAL) {
                    getView()?.showInvites(invitesSubj.value!!)
                } else if (stateId == STATE_EMPTY_LIST) {
                    getView()?.showEmptyListStub()
                }
            }).addTo(viewCompositeDisposable)
    }

    private fun subscribeInvitesList() {
        invitesSubj.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ invites ->
                if (invites.isNotEmpty()) {
                    // For example, three invites lead to NORMAL and showInvites, while an empty
                    // list leads to EMPTY_LIST.
                    viewStateSubject.accept(STATE_NORMAL)
                } else {
                    viewStateSubject.accept(STATE_EMPTY_LIST)
                }
            }).addTo(viewCompositeDisposable)
    }

    private fun subscribeErrors() {
        errorPublishSubj.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The value is a string resource id that is shown as a toast.
                getView()?.showError(it)
            }).addTo(viewCompositeDisposable)
    }
}
