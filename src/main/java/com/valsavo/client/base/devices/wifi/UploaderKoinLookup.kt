/*
 * Resolves an IHouseUploader from Koin each time it is invoked. A KoinScopeComponent is looked up
 * in its own scope, and any other component in the root scope, with the stored qualifier and
 * parameters. UploaderKoinHolder passes itself with a null qualifier and null parameters.
 */
package com.valsavo.client.base.devices.wifi

import com.valsavo.client.di.interfaces.IHouseUploader
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class UploaderKoinLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> IHouseUploader {
    override operator fun invoke(): IHouseUploader = (if (component is KoinScopeComponent) {
        component.scope
    } else {
        component.getKoin().scopeRegistry.rootScope
    }).get(clazz = IHouseUploader::class, qualifier = qualifier, parameters = parameters)
}
