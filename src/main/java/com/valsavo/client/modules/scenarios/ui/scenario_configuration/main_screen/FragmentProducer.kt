/*
 * Wraps an already created Fragment as a function that returns that same instance on every call.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
	override fun invoke(): Fragment = fragment
}
