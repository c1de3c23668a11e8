/*
 * Contract for base views: toast display, a horizontal loading indicator, context access, and a
 * generator for the view ids used as presenter keys.
 */
package com.valsavo.client.base

import android.content.Context

interface IView : com.valsavo.client.base.mvp.MvpView {

    fun showToast(stringRes: Int)
    fun showHorizontalLoading(show: Boolean)
    override fun getContext(): Context?
    override fun generateViewId(): String
}
