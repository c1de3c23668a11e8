/*
 * Picks the main devices fragment by form factor: DeviceMainFragmentSW on tablets,
 * DeviceMainFragment on phones. The result is returned as a plain Fragment.
 */
package com.valsavo.client.modules.devices_screen.main_screens.screens

import androidx.fragment.app.Fragment

import com.valsavo.client.modules.devices_screen.main_screens.devices_screen.mobile.DeviceMainFragment
import com.valsavo.client.modules.devices_screen.main_screens.devices_screen.tablet.DeviceMainFragmentSW

class MainDeviceScreen : DeviceMainFragment() {
    companion object {
        /**
         * Like the other screen factories, this never returns a MainDeviceScreen instance itself.
         */
        fun newInstance(isTablet: Boolean): Fragment =
                if (isTablet) DeviceMainFragmentSW.newInstance()
                else DeviceMainFragment.newInstance()
    }
}
