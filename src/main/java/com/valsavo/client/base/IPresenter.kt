package com.valsavo.client.base

import android.os.Bundle

/**
 * Presenter contract of the IView screens (BaseFragment, BaseBottomFragment, BaseActivity): the
 * view binds and unbinds it and keeps it in PresentersStorage under its viewId across recreation.
 */
interface IPresenter<T : IView> {
    fun bind(view: T)
    fun unbind()
    fun getView(): T?
    fun destroyPresenter()
    fun savePresenter(viewId: String)
    fun removePresenter(viewId: String)
    fun saveState(bundle: Bundle)
    fun restoreState(bundle: Bundle)
}
