/*
 * Drives the share-house screen: it either collects input to create an invite for the active house
 * or shows an existing invite with its expiry text and QR link. Screen state flows through a
 * replaying relay that the view subscribes to on bind, so the latest state is redrawn after each
 * rebind. Error messages go through a separate relay that does not replay. startFlow picks the
 * first state, and createInvite checks the name and then calls the share manager.
 */
package com.valsavo.client.ui.house_settings_flow.share_house

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.house.HouseApiHelper
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.HouseShareManager
import com.valsavo.client.modules.house.house.model.Invite
import com.valsavo.client.utils.AndroidUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class ShareHousePresenter : BasePresenter<ShareHouseView>() {

    /**
     * Read once when the presenter is created, so later changes of the active house do not change
     * which house invites are made for.
     */
    private var houseId: Long = HouseManager.getInstance().activeHouse.oldId

    companion object {

        private const val STATE_CREATE_INVITE = 1
        private const val STATE_SHOW_INVITE = 2
        private const val STATE_LOADING = 3


        /**
         * Converted to 604800 seconds when an invite is time limited.
         */
        private const val INVITE_LIMIT_TIME = 604800000L //7 days
    }


    private val viewStateSubj = BehaviorRelay.create<Int>()
    /**
     * Not replayed, so an error emitted while no view subscription exists is never shown later.
     */
    private val errPublishSubj = PublishRelay.create<Int>()

    private val houseShareManager = HouseShareManager()

    private val dateFormat = SimpleDateFormat("dd MMM yyyy")

    private var invite: Invite? = null

    override fun bind(view: ShareHouseView) {
        super.bind(view)
        subscribeView()
    }

    fun startFlow(invite: Invite? = null) {
        this.invite = invite
        viewStateSubj.accept(if (invite == null) STATE_CREATE_INVITE else STATE_SHOW_INVITE)
    }

    /**
     * An empty name emits an error and sends no request; otherwise an unlimited invite gets
     * lifetime 0 and a limited one 604800 seconds.
     */
    fun createInvite(inviteType: String, name: String, isUnlimited: Boolean, extended: Boolean) {
        if (name.isEmpty()) {
            errPublishSubj.accept(R.string.home_share_name_null)
        } else {
            createInvite(
                inviteType,
                name,
                if (isUnlimited) 0 else TimeUnit.MILLISECONDS.toSeconds(INVITE_LIMIT_TIME),
                extended
            )
        }
    }

    fun shareInvite(text: String) = view?.initShare(invite!!, getQrLink(invite!!.link))

    fun copyLinkClicked() = view?.copyLink(invite!!)

    private fun subscribeView() {
        subscribeViewState()
        subscribeError()
    }

    private fun subscribeViewState() {
        viewStateSubj.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Every state emission sets the spinner, so it shows only for the loading state,
                // which has no other branch below.
                view?.showLoading(it == STATE_LOADING)
                when (it) {
                    STATE_SHOW_INVITE -> {
                        handleInviteToDisplay(invite!!)
                    }

                    STATE_CREATE_INVITE -> {
                        view?.initNewInviteFlow()
                    }
                }

            }.addTo(viewCompositeDisposable)
    }

    private fun subscribeError() {
        errPublishSubj.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                view?.showError(it)
            }.addTo(viewCompositeDisposable)
    }

    private fun handleInviteToDisplay(invite: Invite) {
        // A positive lifetime gives an expiry of creation time plus lifetime in milliseconds; for
        // example 604800 s adds 604800000 ms, which is seven days. Zero or less shows the no-limit
        // text instead.
        val details = if (invite.lifetimeSeconds > 0) {
            val date = Date().apply {
                time = (invite.creationDate.time + invite.lifetimeSeconds * 1000)
            }
            ValsavoApplication.mContext.getString(R.string.link_valid_until) +
                    " ${dateFormat.format(date)} " + "\n " + ValsavoApplication.mContext.getString(
                HouseShareManager.getInviteType(invite.type)
            )
        } else {
            ValsavoApplication.mContext.getString(R.string.home_share_nolimit) +
                    " (${ValsavoApplication.mContext.getString(HouseShareManager.getInviteType(invite.type))})"
        }
        view?.showInvite(invite, details, getQrLink(invite.link))
    }

    private fun getQrLink(link: String): String {
        return link.replace(
            "(?:https?://.*?/)invites/(.*)".toRegex(),
            String.format("%s/inviteqr/$1", HouseApiHelper.baseUrl())
        )
    }

    private fun createInvite(
        inviteType: String,
        name: String,
        lifeTimeInSeconds: Long,
        extended: Boolean
    ) {
        houseShareManager
            .createInvite(houseId, name, inviteType, lifeTimeInSeconds, extended)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewStateSubj.accept(STATE_LOADING) }
            .subscribe({ response ->
                invite = response
                viewStateSubj.accept(STATE_SHOW_INVITE)
            }) { e ->
                AndroidUtils.log(e)
                // Going back to the create state hides the spinner and shows the form again before
                // the generic error appears.
                viewStateSubj.accept(STATE_CREATE_INVITE)
                errPublishSubj.accept(R.string.error)
            }.addTo(dataCompositeDisposable)
    }
}
