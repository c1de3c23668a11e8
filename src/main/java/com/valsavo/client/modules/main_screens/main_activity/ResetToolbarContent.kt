/*
 * Refreshes the main toolbar for the active house: the title text and chevron, the add button, the
 * grid toggle, the elevation and the background. Outside demo mode, a debounced click on the house
 * title opens the menu fragment. On the cameras and doors sections, the grid button's icon comes
 * from that house's saved layout preference. Toolbar views are reached through nullable bindings,
 * so a layout that lacks one is skipped without error.
 */
package com.valsavo.client.modules.main_screens.main_activity

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.request.ImageRequest
import com.valsavo.client.R
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.clickWithDebounce
import com.valsavo.client.utils.isTablet
import kotlinx.coroutines.launch

internal suspend fun MainActivity.resetToolbarContent() {
    // Demo mode hides the grid button and sets no click handler on the title.
    if (HouseManager.DEMO) {
        binding.houseTitle?.setCompoundDrawablesRelative(null, null, null, null)
        binding.mainTabletToolbar?.btnGrid?.visibility = View.GONE
    } else {
        // Tablets get a longer debounce window: 1555 ms against 1000 ms on phones.
        val debounceDelay = if (isTablet()) 1555L else 1000L
        binding.houseTitle?.clickWithDebounce(debounceDelay) {
            binding.scanProgressBar?.visibility = View.VISIBLE
            // The progress bar shown just above is hidden again once this coroutine starts.
            lifecycleScope.launch {
                binding.scanProgressBar?.visibility = View.GONE
                val isTablet = isTablet()

                val menuFragment = supportFragmentManager.findFragmentById(R.id.navHostMenuFragment)
                // When the menu fragment exists it is shown, and only phones record the on-top
                // menu state; without the fragment, the plain menu screen state is written.
                if (menuFragment != null) {
                    (menuFragment as MenuFragment).show()
                    if (!isTablet) {
                        writeLastUsedScreen(SAVED_STATE_MENU_SCREEN_ON_TOP)
                    }

                } else {
                    writeLastUsedScreen(SAVED_STATE_MENU_SCREEN)
                }
            }
        }

        // Section 2 is the cameras screen, section 3 the doors screen
        if (MainActivity.selectedSection == 2 || MainActivity.selectedSection == 3) {
            val currentHouse = houseManager.getActiveHouse()
            if (currentHouse != null) {
                MainActivityTabletHandleCallback.run { handleTabletGridChanged(currentHouse.houseIdV5) }
                // Section 2 reads the camera grid preference and section 3 the doors one; the
                // outer check means the else branch is not reached here.
                val isPortrait = when (MainActivity.selectedSection) {
                    2 -> {
                        MainActivityTabletHandleCallback.layoutPositionPreferencesRepository.isGridCameraScreen(currentHouse.houseIdV5)
                    }

                    3 -> {
                        MainActivityTabletHandleCallback.layoutPositionPreferencesRepository.isGridDoorsScreen(currentHouse.houseIdV5)
                    }

                    else -> {
                        null
                    }
                }

                // A null preference leaves the icon as it was; true picks the grid icon and false
                // the list icon.
                if (isPortrait != null) {
                    val imageResId = if (isPortrait) R.drawable.ic_grid_position_gray else R.drawable.ic_list_position_gray
                    val drawable = ContextCompat.getDrawable(this, imageResId)
                    binding.mainTabletToolbar?.btnGrid?.let { imageView ->
                        Coil.imageLoader(imageView.context).enqueue(
                            ImageRequest.Builder(imageView.context)
                                .data(drawable)
                                .target(imageView)
                                .build()
                        )
                        // The tag holds the chosen drawable id and is set right after enqueueing,
                        // not when Coil finishes loading.
                        imageView.tag = imageResId
                    }
                }
            }
        }
        // The grid button is visible only on sections 2 and 3, whether or not an active house was
        // found.
        binding.mainTabletToolbar?.btnGrid?.visibility = if (MainActivity.selectedSection == 2 || MainActivity.selectedSection == 3) View.VISIBLE else View.GONE
    }

    // The != false test hides the add button both when no house is active (null) and when access
    // is limited (true).
    binding.mainTabletToolbar?.btnPlus?.visibility = if (houseManager.getActiveHouse()?.hasLimitedAccess() != false) {
        View.GONE
    } else {
        View.VISIBLE
    }

    // With no active house, the title becomes an empty string.
    binding.houseTitle?.text = houseManager.getActiveHouse()?.name.orEmpty()

    // Only tablets get the trailing chevron, and 0 leaves each other slot empty; this also runs in
    // demo mode.
    binding.houseTitle?.setCompoundDrawablesRelativeWithIntrinsicBounds(
        0,
        0,
        if (isTablet()) R.drawable.ic_chevron_right_azure else 0,
        0
    )

    // The elevation and gradient background are applied on every call, demo or not.
    binding.mainTabletToolbar?.tabletToolbarContainer?.elevation =
        with(AndroidUtils) { this@resetToolbarContent.pxf(com.valsavo.client.theme.R.dimen.spacing_xxxs) }

    binding.mainTabletToolbar?.tabletToolbarContainer?.background =
        ContextCompat.getDrawable(context, R.drawable.tablet_toolbar_gradient)

}
