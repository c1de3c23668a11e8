/*
 * Always returns the fragment it was built with; a Fragment is a ViewModelStoreOwner.
 */
package com.valsavo.client.modules.cameras.new_control.records

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
