/*
 * Resolves ScenarioConfigureViewModel through Koin when invoked and keeps it in the ViewModelStore
 * of the owner from ownerProducer, which defaults to the fragment itself. Creation extras come
 * from extrasProducer when it is set, otherwise from the fragment's default extras. The Koin scope
 * is always the fragment's.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ScenarioConfigureViewModelProducer(
	private val fragment: Fragment,
	private val qualifier: Qualifier? = null,
	private val ownerProducer: () -> ViewModelStoreOwner = { fragment },
	private val extrasProducer: (() -> CreationExtras)? = null,
	private val parameters: (() -> ParametersHolder)? = null,
) : () -> ScenarioConfigureViewModel {

	// ownerProducer and extrasProducer are evaluated on each invoke, not at construction, so the
	// owner and extras are looked up only when the view model is requested.
	override fun invoke(): ScenarioConfigureViewModel = resolveViewModel(
		vmClass = ScenarioConfigureViewModel::class,
		viewModelStore = ownerProducer().viewModelStore,
		extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
		qualifier = qualifier,
		key = null,
		scope = fragment.getKoinScope(),
		parameters = parameters
	)
}
