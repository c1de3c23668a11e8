package com.valsavo.client.ui.main

import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainActivityFenrofenCamRepositoryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<FenrofenCamRepository> {
    override fun invoke(): FenrofenCamRepository {
        // Looked up on every call, in the component's own scope if it has one, otherwise root; an
        // undefined FenrofenCamRepository throws.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(FenrofenCamRepository::class, qualifier, parameters)
    }
}
