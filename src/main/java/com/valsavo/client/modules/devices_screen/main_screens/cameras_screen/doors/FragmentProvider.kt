/*
 * Wraps a fixed fragment as a function that returns that same instance on every call.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment =
        fragment
}
