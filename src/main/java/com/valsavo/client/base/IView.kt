package com.valsavo.client.base

import android.content.Context

/**
 * generateViewId gives the key under which the base fragments store and find their presenter.
 */
interface IView {

    fun showToast(stringRes: Int)
    fun showHorizontalLoading(show: Boolean)
    fun getContext(): Context?
    fun generateViewId(): String
}
