/*
 * Drives the invites screen. On attach it first subscribes three relays to the view, so no
 * emission is missed, and then loads the first active house's invites in the background. Each
 * loaded or edited list goes into invitesSubject, whose subscriber turns a non-empty list into
 * STATE_NORMAL and an empty one into STATE_EMPTY_LIST. The view-state subscriber then toggles the
 * spinner and shows either the cached list or the empty state. Errors reach the view on the main
 * thread through errorSubject.
 */
package com.valsavo.client.modules.house.house_settings_flow.invites_screen

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.house.house.HouseManager
import com.valsavo.client.modules.house.house.HouseShareManager
import com.valsavo.client.modules.house.house.model.Invite
import com.valsavo.client.utils.appScope
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

class InvitesPresenter : BasePresenter<InvitesView>() {
    private val houseManagerLazy = Di.inject<HouseManager>()
    private val houseManager: HouseManager get() = houseManagerLazy.value

    /**
     * A publish relay reaches only the subscribers present when it emits and replays nothing.
     */
    private val errorSubject = PublishRelay.create<String>()
    private val shareManager = HouseShareManager()

    /**
     * Has no initial value, so reading value gives null until the first list has been accepted.
     */
    private val invitesSubject = BehaviorRelay.create<List<Invite>>()

    /**
     * Starts at STATE_LOADING, so the view-state subscriber shows the spinner as soon as it
     * subscribes.
     */
    private val viewStateSubject = BehaviorRelay.createDefault(STATE_LOADING)

    override fun onAttach(view: InvitesView) {
        super.onAttach(view)
        subscribeStreams()
        loadInvitations()
    }

    fun removeInvite(invite: Invite, withGuests: Boolean) {
        scope.launch {
            try {
                val updateResult = shareManager.updateInvite(invite, withGuests)
                if (updateResult) {
                    // Only update the cached list when one has already been loaded
                    invitesSubject.value?.toMutableList()
                            ?.apply {
                                remove(invite)
                                invitesSubject.accept(this)
                            }
                    // Called even when no list was cached yet and nothing was removed locally.
                    view?.showInviteRemoved(invite)
                }
            } catch (throwable: Exception) {
                // Failures are only logged, and the view gets no error message.
                Timber.d(throwable)
            }
        }
    }

    private fun loadInvitations() {
        // Runs in the application-wide scope rather than the presenter's own scope
        appScope.launch {
            viewStateSubject.accept(STATE_LOADING)

            try {
                val house = houseManager.firstActiveHouse()
                val invites = shareManager.listInvites(house.oldId)
                // A null result emits nothing. The state still becomes STATE_NORMAL below, but
                // with no cached list nothing is rendered.
                invites?.let { invitesSubject.accept(it) }

                viewStateSubject.accept(STATE_NORMAL)
            } catch (throwable: Exception) {
                Timber.d(throwable)

                // The view state stays at STATE_LOADING here. With no context the message is an
                // empty string.
                errorSubject.accept(context?.getString(R.string.error).orEmpty())
            }
        }
    }

    private fun subscribeStreams() {
        subscribeViewState()
        subscribeInvites()
        subscribeErrors()
    }

    private fun subscribeViewState() {
        viewStateSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state ->
                    view?.setLoading(state == STATE_LOADING)

                    when (state) {
                        // Redraws from the cached list, so each switch to normal re-renders the
                        // current invites.
                        STATE_NORMAL -> invitesSubject.value?.let { view?.showInvites(it) }
                        STATE_EMPTY_LIST -> view?.showEmptyState()
                    }
                }
                .addTo(compositeDisposable)
    }

    private fun subscribeInvites() {
        invitesSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { invites: List<Invite> ->
                    if (invites.isNotEmpty()) {
                        viewStateSubject.accept(STATE_NORMAL)
                    } else {
                        viewStateSubject.accept(STATE_EMPTY_LIST)
                    }
                }
                .addTo(compositeDisposable)
    }

    private fun subscribeErrors() {
        errorSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { error: String -> view?.showErrorMessage(error) }
                .addTo(compositeDisposable)
    }

    companion object {
        /**
         * The values only tell the states apart and are compared just for equality.
         */
        private const val STATE_EMPTY_LIST = 3
        private const val STATE_LOADING = 2
        private const val STATE_NORMAL = 1
    }
}
