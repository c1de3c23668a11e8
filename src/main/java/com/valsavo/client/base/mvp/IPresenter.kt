package com.valsavo.client.base.mvp

import android.os.Bundle

/**
 * Presenter contract of the MVP screens. A presenter outlives its view: the view binds and
 * unbinds it, and keeps it in PresentersStorage under its viewId across recreation.
 */
interface IPresenter<T : MvpView> {
    fun bind(view: T)
    fun unbind()
    fun getView(): T?

    /**
     * Called once, on the first bind of this presenter instance.
     */
    fun onFirstViewBind(view: T)
    fun destroyPresenter()
    fun savePresenter(viewId: String)
    fun removePresenter(viewId: String)
    fun saveState(bundle: Bundle)
    fun restoreState(bundle: Bundle)
}
