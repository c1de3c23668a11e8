/*
 * Wraps a fragment as a zero-argument function that returns that same fragment on every call.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return fragment
    }
}
