/*
 * Property delegate that, on the first read, takes the hosting Fragment's argument stored under
 * key, or under the property name when key is null, and casts it to String. A missing arguments
 * bundle or entry gives null. A thisRef that is not a Fragment, or a value that is not a String,
 * throws ClassCastException.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class ScenarioConfigureFragmentArgProvider2(
	private val key: String?
) : LazyProvider<Any?, String?> {
	override fun provideDelegate(
		thisRef: Any?,
		prop: KProperty<*>
	): Lazy<String?> =
		lazy { (thisRef as Fragment).arguments?.get(key ?: prop.name) as String? }
}
