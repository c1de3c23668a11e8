/*
 * Produces an INewCamAboutInteractor by resolving a HouseManager from the given Koin scope and
 * handing it to the constructor.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.general.about.INewCamAboutInteractor
import com.valsavo.client.repositories.house.HouseManager
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Extends Lambda with arity 2 as well as Function2, matching the two arguments that invoke takes.
 */
internal class DiCameraSettingINewCamAboutInteractor : Lambda<INewCamAboutInteractor>(2), Function2<Scope, ParametersHolder, INewCamAboutInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): INewCamAboutInteractor {
        // Only the default HouseManager binding is used, and parameters supplied at injection are
        // dropped.
        return INewCamAboutInteractor(scope.get(HouseManager::class, null, null))
    }
    companion object {
        /**
         * One shared object is enough because the class holds no fields.
         */
        val instance = DiCameraSettingINewCamAboutInteractor()
    }
}
