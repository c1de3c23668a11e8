/*
 * Adds presenter lifetime handling to the bottom sheet, keyed by a view id that survives saved
 * state. The id is set in onCreate before attachPresenter, written out in onSaveInstanceState, and
 * read back in onCreate or onViewStateRestored. A stateSaved flag, set on save and cleared on
 * resume, decides whether onDestroy releases the presenter or keeps it for the recreated view.
 */
package com.valsavo.client.base.mvp

import android.os.Bundle
import java.util.UUID

abstract class BaseBottomSheetFragmentMvp(layout: Int?): BaseBottomSheetFragment(layout), MvpView {

    override val layout: Int? = layout

    protected var viewId: String? = null
    private var stateSaved = false

    abstract fun getPresenter(): IPresenter<out MvpView>?

    abstract override fun onBackPressed()
    abstract fun attachPresenter()

    override fun generateViewId(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * OnCreate
     * @param savedInstanceState Bundle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh UUID is made only when no saved id exists, so a recreated fragment finds the
        // same presenter.
        viewId = savedInstanceState?.getString(VIEW_ID_KEY) ?: generateViewId()
        attachPresenter()
    }

    /**
     * OnDestroy
     */
    override fun onDestroy() {
        // The presenter is kept when the instance state has been saved
        if (!stateSaved) {
            // Here the fragment is leaving for good, so the presenter is both unregistered under
            // this id and destroyed.
            getPresenter()?.removePresenter(viewId!!)
            getPresenter()?.destroyPresenter()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Back in the foreground, a later destroy counts as final again.
        stateSaved = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Marks the presenter as parked under viewId, which onDestroy then leaves alone.
        stateSaved = true
        outState.putString(VIEW_ID_KEY, viewId)
        getPresenter()?.saveState(outState)
        getPresenter()?.savePresenter(viewId!!)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A restored bundle never replaces an id that onCreate has already set.
        viewId = viewId ?: savedInstanceState?.getString(VIEW_ID_KEY)
        savedInstanceState?.also { getPresenter()?.restoreState(it) }
    }

    private companion object {
        private const val VIEW_ID_KEY = "view_id_key"
    }
}
