/*
 * Gives Koin a factory function that returns a new INewCamTimeNotificationInteractor on each call,
 * built with no arguments, so the parameters passed in go unused.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.security.INewCamTimeNotificationInteractor
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingINewCamTimeNotificationInteractor : Lambda<INewCamTimeNotificationInteractor>(2), Function2<Scope, ParametersHolder, INewCamTimeNotificationInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): INewCamTimeNotificationInteractor {
        // Nothing is looked up, so registering this factory requires no other definition.
        return INewCamTimeNotificationInteractor()
    }
    companion object {
        /**
         * The companion holds one stateless object that is reused for every lookup.
         */
        val instance = DiCameraSettingINewCamTimeNotificationInteractor()
    }
}
