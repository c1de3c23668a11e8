/*
 * View contract for a split screen: setting the title and selecting a headline, plus access to the
 * fragment manager and to the headline and content views.
 */
package com.valsavo.client.base.split

import android.view.View

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager

import com.valsavo.client.base.IView

interface SplitView : IView {
    fun setTitle(@StringRes titleResource: Int)
    fun headlineSelected(position: Int, params: Map<String, Any>? = null)
    fun getSupportFragmentManager(): FragmentManager
    fun getHeadlinesView(): View
    fun getContentView(): View
}
