/*
 * A producer lambda that returns the same Fragment, given at construction, on every call.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import androidx.fragment.app.Fragment

    internal class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {

        override fun invoke(): Fragment = fragment
    }
