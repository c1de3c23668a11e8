/*
 * Shows the tablet screen that lists only favorite devices, keeping a shared visibility flag in
 * step with the fragment's lifecycle and hidden state. Each change to the flag is followed by a
 * call to CamPreviewTickUpdateActivityCallback.update(). When the list is empty, it picks a
 * placeholder from the view model's answers, and that placeholder opens the favorites editor when
 * tapped.
 */
package com.valsavo.client.modules.devices_screen.main_screens.favorites_screen.tablet

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.base.devices.CamPreviewTickUpdateActivityCallback
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.modules.devices_screen.main_screens.DeviceMainFragmentBase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.EntitiesEditConstKeys
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.ui.EntitiesEditActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class FavoriteMainFragmentSW : DeviceMainFragmentBase() {

    /**
     * The flag lives in the companion, so every instance shares one value, and it can be read
     * without a fragment reference.
     */
    companion object {
        // Whether this screen is currently shown
        private var visible = false

        const val TAG = "FavoriteMainFragmentSW"

        fun isVisible(): Boolean = visible

        fun setVisible(isVisible: Boolean) {
            visible = isVisible
        }

        fun newInstance(): FavoriteMainFragmentSW = FavoriteMainFragmentSW()
    }

    /**
     * Koin passes ONLY_FAVORITES to the view model when it is created.
     */
    override val viewModel: FavoriteMainSWViewModel by viewModel(
        parameters = { parametersOf(DeviceViewMode.ONLY_FAVORITES) }
    )
    override fun initUi() {
        super.initUi()
        // The flag is set before update() runs, so the call sees the screen as visible.
        visible = true
        CamPreviewTickUpdateActivityCallback.update()
        lifecycleScope.launch {
            binding.noDevicesPlaceholder.changeType(2)
            // A tap starts EntitiesEditActivity with EDIT_TYPE_KEY set to FAVORITES.
            binding.noDevicesPlaceholder.setClickWithDebounce {
                val intent = Intent(context, EntitiesEditActivity::class.java)
                intent.putExtra("EDIT_TYPE_KEY", EntitiesEditConstKeys.EditType.FAVORITES)
                startActivity(intent)
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        visible = false
        CamPreviewTickUpdateActivityCallback.update()
    }

    override fun onDestroyView() {
        visible = false
        CamPreviewTickUpdateActivityCallback.update()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A hidden fragment counts as not visible, and a shown one as visible.
        visible = hidden.not()
        CamPreviewTickUpdateActivityCallback.update()
    }

    override fun showEmptyPlaceholder() {
        binding.loading.visibility = View.GONE
        binding.list.visibility = View.GONE
        lifecycleScope.launch {
            // With no devices at all, the favorites checks are skipped.
            if (viewModel.allDevicesIsEmpty()) {
                showLimitedAccessPlaceholder(true)
                return@launch
            }
            try {
                // The placeholder is skipped only when favorites exist and showHiddenHouse() is
                // true. An exception here is logged, and no placeholder is shown.
                if (viewModel.hasFavorites()) {
                    if (viewModel.showHiddenHouse()) return@launch
                }
                showLimitedAccessPlaceholder()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
