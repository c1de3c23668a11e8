/*
 * Supplies a PowerStripChannel1InfoInteractor as a no-argument function, so the Koin lookup waits
 * until a caller invokes it instead of running at construction.
 */
package com.valsavo.client.ui.device.control.powerstrip

import com.valsavo.client.modules.devices.wifi.powerstrip.PowerStripChannel1InfoInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Берёт интерактор из scope компонента, а если компонент без scope — из корневого scope Koin.
 */
class PowerStripChannel1InfoProvider(

    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?

) : Function0<PowerStripChannel1InfoInteractor> {

    /**
     * Each call repeats the lookup without caching. The qualifier and parameters go to Koin
     * unchanged, and a null qualifier selects the unqualified definition.
     */
    override fun invoke(): PowerStripChannel1InfoInteractor =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(PowerStripChannel1InfoInteractor::class, qualifier, parameters)
}
