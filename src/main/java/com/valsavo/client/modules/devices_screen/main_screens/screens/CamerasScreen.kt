/*
 * Picks the top-level cameras fragment by form factor: tablets get CamerasMainFragment built
 * directly, phones get CameraPagesFragment. The companion also holds the sub-page indices for
 * doors and cameras.
 */
package com.valsavo.client.modules.devices_screen.main_screens.screens

import androidx.fragment.app.Fragment

import com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.CameraPagesFragment
import com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.cameras.CamerasMainFragment

class CamerasScreen {
    companion object {
        const val SUB_PAGE_DOORS: Int = 0
        const val SUB_PAGE_CAMERAS: Int = 1

        /**
         * The return type is plain Fragment, so callers do not depend on which of the two classes
         * was built.
         */
        fun newInstance(isTablet: Boolean): Fragment =
                if (isTablet)
                    CamerasMainFragment.newInstance(false)
                else
                    CameraPagesFragment.newInstance()
    }
}
