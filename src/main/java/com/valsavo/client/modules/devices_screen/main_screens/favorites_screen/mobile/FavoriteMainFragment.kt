/*
 * Shows the device list screen restricted to favorites, reusing the shared device fragment base
 * with a view model built for the ONLY_FAVORITES mode. When the list is empty, it hides the loader
 * and list, then asks the view model which placeholder to show. Tapping the placeholder opens the
 * entity editor in favorites mode.
 */
package com.valsavo.client.modules.devices_screen.main_screens.favorites_screen.mobile

import android.content.Intent
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.modules.devices_screen.main_screens.DeviceMainFragmentBase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.EntitiesEditConstKeys
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.ui.EntitiesEditActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

open class FavoriteMainFragment : DeviceMainFragmentBase(){

    override val viewModel: FavoriteMainViewModel by viewModel {
        parametersOf(DeviceViewMode.ONLY_FAVORITES)
    }

    override fun initUi() {
        super.initUi()
        lifecycleScope.launch {
            binding.noDevicesPlaceholder.changeType(2)
            binding.noDevicesPlaceholder.clickWithDebounce = {
                val intent = Intent(context, EntitiesEditActivity::class.java)
                intent.putExtra("EDIT_TYPE_KEY", EntitiesEditConstKeys.EditType.FAVORITES)
                startActivity(intent)
            }
        }
    }

    override fun showEmptyPlaceholder() {
        binding.let {
            it.loading.isVisible = false
            it.list.isVisible = false
        }
        lifecycleScope.launch {
            // Checks run in order: with no devices at all, the placeholder is shown with true.
            // Without favorites, or when showHiddenHouse returns false, it is shown with the
            // default. When showHiddenHouse returns true, nothing more is shown.
            if (viewModel.allDevicesIsEmpty()) {
                showLimitedAccessPlaceholder(true)
                return@launch
            }
            // Only the favorites and hidden-house checks are guarded. A failure there is logged,
            // leaving the loader and list hidden with no placeholder change.
            try {
                if (!viewModel.hasFavorites()) {
                    showLimitedAccessPlaceholder()
                    return@launch
                }
                if (viewModel.showHiddenHouse()) {
                    return@launch
                }
                showLimitedAccessPlaceholder()
            } catch (e: Exception){
                Timber.e(e)
            }
        }
    }

    companion object {
        const val TAG = "FavoriteMainFragment"

        fun newInstance() : FavoriteMainFragment {
            return FavoriteMainFragment()
        }
    }
}
