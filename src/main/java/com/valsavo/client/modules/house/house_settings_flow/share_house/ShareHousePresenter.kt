/*
 * Drives the house-sharing screen. It holds at most one invite and pushes integer view states
 * through a relay that replays the latest value. The view's subscription, made in attachView, then
 * shows the creation form, the loading flag or the invite's details. createInvite checks the name,
 * turns the chosen lifetime into seconds and asks the share manager for an invite on the active
 * house, sending failures to a separate error relay. Both relays are observed on the main thread
 * and added to the presenter's composite disposable, and the QR and share actions reuse the stored
 * invite.
 */
package com.valsavo.client.modules.house.house_settings_flow.share_house

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.house.house.HouseApiHelper
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.modules.house.house.HouseShareManager
import com.valsavo.client.modules.house.house.model.Invite
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class ShareHousePresenter : BasePresenter<ShareHouseView>() {

    private val houseManager: HouseManager by Di.inject()
    private var invite: Invite? = null
    private val dateFormat = SimpleDateFormat("dd MMM yyyy")
    private val errorSubject = PublishRelay.create<String>()
    private val shareManager = HouseShareManager()
    /**
     * A BehaviorRelay replays its latest state, so a view that attaches after updateInvite still
     * receives it.
     */
    private val viewStateSubject = BehaviorRelay.create<Int>()

    override fun attachView(view: ShareHouseView) {
        super.attachView(view)
        bindObservers()
    }

    fun updateInvite(invite: Invite?) {
        this.invite = invite
        // The invite is stored before the state is emitted because the STATE_SHOW_INVITE handler
        // reads it with a non-null assertion.
        viewStateSubject.accept(if (invite == null) STATE_CREATE_INVITE else STATE_SHOW_INVITE)
    }

    fun createInvite(inviteType: String, name: String, isUnlimited: Boolean, extended: Boolean) = scope.launch {
        if (name.isEmpty()) {
            context?.apply { errorSubject.accept(getString(R.string.home_share_name_null)) }
            return@launch
        }
        requestInvite(inviteType,
                name,
                if (isUnlimited) 0 else TimeUnit.MILLISECONDS.toSeconds(INVITE_LIMIT_TIME),
                extended
        )
    }

    private suspend fun requestInvite(inviteType: String, name: String, limit: Long, extended: Boolean) {
        // With no active house the method returns without emitting a loading state or an error.
        val houseId = houseManager.getActiveHouse()?.oldId ?: return
        viewStateSubject.accept(STATE_LOADING)
        try {
            invite = shareManager.createInvite(houseId, name, inviteType, limit, extended)
        } catch (e: Exception) {
            timber.log.Timber.d(e)
            errorSubject.accept(e.localizedMessage ?: e.toString())
            // On failure the view goes back to the previously stored invite if there is one,
            // otherwise to the creation form.
            viewStateSubject.accept(if (invite == null) STATE_CREATE_INVITE else STATE_SHOW_INVITE)
            return
        }
        // Reached only when creation succeeds.
        viewStateSubject.accept(STATE_SHOW_INVITE)
    }

    /**
     * Only valid once an invite is stored, because it is read with a non-null assertion.
     */
    fun showInviteQr() = view?.showInviteQrCode(invite!!)

    fun shareInviteText(text: String) = view?.showShareLink(invite!!, invite!!.link.toQrLink())

    private fun String.toQrLink() = replace("(?:https?://.*?/)invites/(.*)".toRegex(),
            "%s/inviteqr/$1".format(HouseApiHelper.getInstance())
    )

    //Рисует на экране информацию по созданой ссылке
    private fun showInviteInfo(invite: Invite) {
        // A positive lifetime gives an expiry of creation time plus lifetime times 1000 ms, so
        // 604,800 s adds 604,800,000 ms; zero or a negative value shows the no-limit text.
        val info: String = if (invite.lifetimeSeconds > 0) {
            val date = Date().apply { time = invite.creationDate.time + invite.lifetimeSeconds * 1000L }
            "${ValsavoApplication.application.getString(R.string.link_valid_until)} ${dateFormat.format(date)} \n ${ValsavoApplication.application.getString(HouseShareManager.getAccessLevelNameId(invite.type))}"
        } else {
            ValsavoApplication.application.getString(R.string.home_share_nolimit) + " (" + ValsavoApplication.application.getString(HouseShareManager.getAccessLevelNameId(invite.type)) + ")"
        }
        view?.showInviteDetails(invite, info, invite.link.toQrLink())
    }

    private fun subscribeErrors() {
        errorSubject.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { view?.showError(it) }
                .addTo(compositeDisposable)
    }


    private fun subscribeViewState() {
        viewStateSubject.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Every state other than STATE_LOADING clears the loading flag.
                    view?.setLoading(it == STATE_LOADING)
                    // STATE_LOADING shows neither the form nor the details, so the last shown
                    // content stays visible under the loading indicator.
                    if (it == STATE_CREATE_INVITE) view?.showCreateInviteForm() else if (it == STATE_SHOW_INVITE) {
                        showInviteInfo(invite!!)
                    }
                }
                .addTo(compositeDisposable)
    }

    private fun bindObservers() {
        subscribeViewState()
        subscribeErrors()
    }

    companion object {
        private const val STATE_CREATE_INVITE = 1
        private const val STATE_SHOW_INVITE = 2
        private const val STATE_LOADING = 3

        /**
         * One week in milliseconds: 7 × 24 × 60 × 60 × 1000.
         */
        private const val INVITE_LIMIT_TIME = 7 * 24 * 60 * 60 * 1000L
    }
}
