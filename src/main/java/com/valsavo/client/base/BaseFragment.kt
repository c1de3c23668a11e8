/*
 * Base fragment for MVP screens with the same presenter lifecycle as the bottom sheet base. In
 * onCreate it gets its view id from saved state, or makes a new one, and then attaches the
 * presenter. When state is saved, it stores the presenter under that id and sets isRotated.
 * onResume clears the flag, and onDestroy removes and destroys the presenter only when no save has
 * happened since the last resume.
 */
package com.valsavo.client.base

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import java.util.UUID

abstract class BaseFragment : Fragment(), IView {

    private var isRotated = false
    protected var viewId: String? = null

    companion object {
        private const val VIEW_ID_KEY = "view_id_key"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reusing the saved id lets attachPresenter find the presenter kept under it.
        viewId = savedInstanceState?.getString(VIEW_ID_KEY) ?: generateViewId()
        attachPresenter()
    }

    abstract fun attachPresenter()

    override fun onResume() {
        super.onResume()
        isRotated = false
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (viewId == null) {
            viewId = savedInstanceState?.getString(VIEW_ID_KEY)
        }
        savedInstanceState?.let {
            getPresenter()?.restoreState(savedInstanceState)
        }
    }

    override fun showHorizontalLoading(show: Boolean) {
        getPresenter()?.getView()?.showHorizontalLoading(show)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isRotated = true
        outState.putString(VIEW_ID_KEY, viewId)
        getPresenter()?.saveState(outState)
        // The non-null assertion holds because onCreate always assigns viewId.
        getPresenter()?.savePresenter(viewId!!)
    }

    abstract fun getPresenter(): IPresenter<out IView>?

    override fun showToast(stringRes: Int) {
        Toast.makeText(activity, stringRes, Toast.LENGTH_LONG).show()
    }

    override fun generateViewId(): String {
        return UUID.randomUUID().toString()
    }

    override fun onDestroy() {
        if (!isRotated) {
            getPresenter()?.removePresenter(viewId!!)
            getPresenter()?.destroyPresenter()
        }
        super.onDestroy()
    }
}
