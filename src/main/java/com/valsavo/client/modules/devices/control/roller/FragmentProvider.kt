package com.valsavo.client.modules.devices.control.roller

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

/**
 * Returns the fragment it was constructed with on every call.
 */
class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke() = fragment
}
