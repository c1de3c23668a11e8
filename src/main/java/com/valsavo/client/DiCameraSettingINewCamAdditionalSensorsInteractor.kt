/*
 * Supplies a function that creates INewCamAdditionalSensorsInteractor objects with no
 * dependencies, shared through a companion instance.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.security.INewCamAdditionalSensorsInteractor
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The arity of 2 passed to Lambda matches the scope and parameters that invoke receives.
 */
internal class DiCameraSettingINewCamAdditionalSensorsInteractor : Lambda<INewCamAdditionalSensorsInteractor>(2), Function2<Scope, ParametersHolder, INewCamAdditionalSensorsInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): INewCamAdditionalSensorsInteractor {
        // Neither argument is used, so construction cannot fail for want of a Koin definition.
        return INewCamAdditionalSensorsInteractor()
    }
    companion object {
        /**
         * The constructor is public, so this shared object is not the only instance that can
         * exist.
         */
        val instance = DiCameraSettingINewCamAdditionalSensorsInteractor()
    }
}
