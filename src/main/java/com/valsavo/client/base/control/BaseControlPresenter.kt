/*
 * Base presenter for control screens that passes an online-state code and a group-difference flag
 * from two BehaviorRelays to the view. attachControlView attaches the view before starting both
 * subscriptions, and each relay replays its latest value to its new subscriber.
 */
package com.valsavo.client.base.control

import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.base.mvp.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

abstract class BaseControlPresenter<T : BaseControlView> : BasePresenter<T>() {
    private val onlineStateRelay: BehaviorRelay<Int> = BehaviorRelay.create()
    private val groupDiffRelay: BehaviorRelay<Boolean> = BehaviorRelay.create()

    private fun subscribeGroupDiff() {
        subscribeObservable(groupDiffRelay) {
            view?.setGroupDiff(it)
        }
    }

    private fun subscribeOnlineState() {
        // The view call is delivered on the Android main thread, and the subscription is disposed
        // with destroyDisposables.
        onlineStateRelay.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state -> view?.setOnlineState(state) }
            .also { it.addTo(destroyDisposables) }
    }

    open fun attachControlView(view: T) {
        super.attachView(view)
        subscribeOnlineState()
        subscribeGroupDiff()
    }
}
