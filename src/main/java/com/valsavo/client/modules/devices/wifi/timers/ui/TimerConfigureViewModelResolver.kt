/*
 * Resolves TimerConfigureViewModel through Koin when invoked. It uses the ViewModelStore from
 * ownerProducer, so the instance lives as long as that owner, and the fragment's Koin scope.
 * Creation extras come from extrasProducer when given, otherwise from the fragment's defaults.
 * parametersProducer is handed over as a function, not evaluated here.
 */
package com.valsavo.client.modules.devices.wifi.timers.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TimerConfigureViewModelResolver(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parametersProducer: () -> ParametersHolder,
) : Function0<TimerConfigureViewModel> {

    override fun invoke(): TimerConfigureViewModel {
        val viewModelStore = ownerProducer().viewModelStore

        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            TimerConfigureViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            parameters = parametersProducer,
            scope = fragment.getKoinScope()
        )
    }
}
