/*
 * Keeps the latest online state and group-difference flag in relays that subclasses feed. On every
 * bind it subscribes the view to both relays, delivering values on the main thread. The
 * subscriptions are added to viewCompositeDisposable, so they last only as long as that binding.
 */
package com.valsavo.client.ui.control

import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.base.mvp.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

abstract class BaseControlPresenter<T: BaseControlView> : BasePresenter<T>() {
    /**
     * BehaviorRelay replays its last value to each new subscriber, so a view bound after a value
     * was pushed still receives it straight away.
     */
    protected val onlineStateSubject: BehaviorRelay<Int>    = BehaviorRelay.create()
    protected val diffGroupState: BehaviorRelay<Boolean>    = BehaviorRelay.create()

    override fun bind(view: T) {
        super.bind(view)

        subscribeOnlineState()
        subscribeGroupDiff()
    }

    private fun subscribeGroupDiff() {
        diffGroupState
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { view?.showGroupDifference(it) }
                .addTo(viewCompositeDisposable)
    }

    private fun subscribeOnlineState() {
        onlineStateSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { view?.showOnlineState(it) }
                .addTo(viewCompositeDisposable)
    }
}
