/*
 * Ends a favorite-edit session when an edit fails, ignoring the error itself. On the main thread
 * it hides the loading overlay and clears the loading flag. If the fragment is still attached, it
 * then tells a GoToFavoriteScreen host that the edit finished, or sends a back press to any other
 * host.
 */
package com.valsavo.client.modules.devices_screen

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication

internal class FavoriteEditErrorHandler(
    private val fragment: DeviceListFragment,
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        // UI work has to happen on the main thread
        ValsavoApplication.mainHandler.post {
            finishFavoriteEdit(fragment)
        }
    }

    private fun finishFavoriteEdit(fragment: DeviceListFragment) {
        fragment.view?.findViewById<ConstraintLayout>(R.id.loading)?.let { view ->
            view.visibility = View.GONE
        }
        fragment.viewModelOf().apply {
            setFavoriteEditLoading(false)
        }
        // Guards requireActivity, which throws once the fragment is detached.
        if (fragment.isAdded) {
            val screen = fragment.requireActivity() as? DeviceListFragment.GoToFavoriteScreen
            if (screen == null) {
                fragment.requireActivity().onBackPressed()
            } else {
                screen.onFavoriteEditFinished()
            }
            fragment.viewModelOf().setFavoriteEditing(false)
        }
    }
}
