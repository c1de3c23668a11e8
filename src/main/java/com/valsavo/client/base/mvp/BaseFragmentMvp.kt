/*
 * Ties a fragment to a presenter that can outlive it, keyed by a view id that survives state
 * saving. onCreate reuses the saved id or makes a new one, and only then calls attachPresenter, so
 * subclasses can look up their presenter by that id. onSaveInstanceState writes the id, lets the
 * presenter save its state and stores the presenter under the id. onDestroy then checks whether
 * the activity is finishing, whether state was just saved, and whether this fragment or any
 * ancestor is being removed, and from that decides whether to tear the presenter down or keep it.
 */
package com.valsavo.client.base.mvp

import android.os.Bundle
import androidx.fragment.app.Fragment
import java.util.UUID
import timber.log.Timber

abstract class BaseFragmentMvp : Fragment, MvpView {
    companion object {
        private const val VIEW_ID_KEY = "view_id_key"
    }

    protected var viewId: String? = null
    /**
     * Set when state is saved and cleared on resume, so a destroy that follows a save keeps the
     * presenter for the recreated fragment.
     */
    private var stateSaved = false

    constructor() : super()
    constructor(layoutId: Int) : super(layoutId)

    abstract fun getPresenter(): IPresenter<out MvpView>?
    abstract fun attachPresenter()

    /**
     * Walks up the whole parent chain, so a child fragment is torn down when any ancestor is being
     * removed, not only its direct parent.
     */
    private fun isParentRemoving(): Boolean {
        var parentFragment = parentFragment
        var parentRemoving = false
        while (!parentRemoving && parentFragment != null) {
            parentRemoving = parentFragment.isRemoving
            parentFragment = parentFragment.parentFragment
        }
        return parentRemoving
    }

    override fun generateViewId(): String {
        return UUID.randomUUID().toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val savedViewId = savedInstanceState?.getString(VIEW_ID_KEY)
        viewId = when (savedViewId == null) {
            true -> {
                generateViewId()
            }
            else -> savedViewId
        }

        attachPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()

        val activity = requireActivity()

        if (activity.isFinishing) {
            Timber.d("Destroy fragment monitorViewModel " + this::class.java)
            getPresenter()?.removePresenter(viewId!!)
            getPresenter()?.destroyPresenter()
            PresentersStorage.removePresenter(viewId!!)
        } else if (stateSaved) {
            stateSaved = false
        } else if (isRemoving || isParentRemoving()) {
            Timber.d("Destroy fragment monitorViewModel isRemoving " + this::class.java)
            getPresenter()?.removePresenter(viewId!!)
            getPresenter()?.destroyPresenter()
            PresentersStorage.removePresenter(viewId!!)
        }
    }

    override fun onResume() {
        super.onResume()
        stateSaved = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        stateSaved = true
        outState.putString(VIEW_ID_KEY, viewId)
        getPresenter()?.saveState(outState)
        getPresenter()?.savePresenter(viewId!!)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        if (viewId == null) {
            viewId = savedInstanceState?.getString(VIEW_ID_KEY)
        }

        savedInstanceState?.let { getPresenter()?.restoreState(it) }
    }
}
