package com.valsavo.client.modules.add_device.properties

import androidx.fragment.app.Fragment

/** Supplies the fragment itself as the owner for a view model lookup. */
class FragmentProviderLambda3(private val fragment: Fragment) : () -> Fragment {

    /**
     * Every call returns the same fragment reference passed to the constructor.
     */
    override fun invoke(): Fragment {
        return fragment
    }
}
