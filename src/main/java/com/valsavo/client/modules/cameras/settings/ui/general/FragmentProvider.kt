/*
 * Wraps a fixed Fragment as a zero-argument function returning it.
 */
package com.valsavo.client.modules.cameras.settings.ui.general

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke() = fragment
}
