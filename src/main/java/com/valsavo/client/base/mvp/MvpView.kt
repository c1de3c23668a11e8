package com.valsavo.client.base.mvp

import android.content.Context

/**
 * generateViewId supplies the String key that PresentersStorage uses for this view.
 */
interface MvpView {
    fun generateViewId(): String
    val context: Context?
}
