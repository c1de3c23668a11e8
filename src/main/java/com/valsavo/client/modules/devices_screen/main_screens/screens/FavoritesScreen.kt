/*
 * Picks the favorites fragment by form factor: FavoriteMainFragmentSW on tablets,
 * FavoriteMainFragment on phones.
 */
package com.valsavo.client.modules.devices_screen.main_screens.screens

import androidx.fragment.app.Fragment

import com.valsavo.client.modules.devices_screen.main_screens.favorites_screen.mobile.FavoriteMainFragment
import com.valsavo.client.modules.devices_screen.main_screens.favorites_screen.tablet.FavoriteMainFragmentSW

class FavoritesScreen: FavoriteMainFragment() {
    companion object {
        /**
         * The factory returns one of the two fragments above, never a FavoritesScreen, even though
         * this class extends FavoriteMainFragment.
         */
        fun newInstance(isTablet: Boolean): Fragment {
            return if (isTablet)
                FavoriteMainFragmentSW.newInstance()
            else
                FavoriteMainFragment.newInstance()
        }
    }
}
