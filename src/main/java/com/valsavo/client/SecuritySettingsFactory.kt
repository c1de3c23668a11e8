/*
 * Assembles a SecuritySettingsViewModel from nine values the caller passes as injection
 * parameters: the camera's naturalId string, its modelId integer and seven security-related
 * interactors. Each value is requested by its class and checked for presence before the
 * constructor runs. As a result, the view model is never built with a missing dependency, and
 * nothing is resolved from the scope. The lookups and the constructor arguments follow the same
 * order, and a DefinitionParameterException naming the full type stops construction at the first
 * absent value.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.settings.interactor.security.IAdditionalSensorsInteractor
import com.valsavo.client.modules.cameras.settings.interactor.security.IAlarmInteractor
import com.valsavo.client.modules.cameras.settings.interactor.security.IAlarmNotificationInteractor
import com.valsavo.client.modules.cameras.settings.interactor.security.IAutoTrackInteractor
import com.valsavo.client.modules.cameras.settings.interactor.security.IMotionPirSensorInteractor
import com.valsavo.client.modules.cameras.settings.interactor.security.INoiseSensorInteractor
import com.valsavo.client.modules.cameras.settings.interactor.security.ITimeNotificationInteractor
import com.valsavo.client.modules.cameras.settings.ui.security.SecuritySettingsViewModel
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal class SecuritySettingsFactory : Function2<Scope, ParametersHolder, SecuritySettingsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SecuritySettingsViewModel {
        // naturalId is the only String this factory reads, so the caller's String parameter must
        // be the camera identifier.
        val naturalId = params.getOrNull<String>(String::class) ?: throw DefinitionParameterException("No value found for type '${String::class.getFullName()}'")
        // Int is resolved through its boxed class because parameters are kept as objects; an Int
        // passed for modelId matches, but a Long or Short would not.
        val modelId = params.getOrNull<Int>(Int::class.javaObjectType.kotlin) ?: throw DefinitionParameterException("No value found for type '${Int::class.javaObjectType.kotlin.getFullName()}'")
        // Each interactor is matched by its interface type, so the caller may pass any
        // implementation, and its position in the parameter list does not matter.
        val additionalSensorsInteractor = params.getOrNull<IAdditionalSensorsInteractor>(IAdditionalSensorsInteractor::class) ?: throw DefinitionParameterException("No value found for type '${IAdditionalSensorsInteractor::class.getFullName()}'")
        val alarmInteractor = params.getOrNull<IAlarmInteractor>(IAlarmInteractor::class) ?: throw DefinitionParameterException("No value found for type '${IAlarmInteractor::class.getFullName()}'")
        val alarmNotificationInteractor = params.getOrNull<IAlarmNotificationInteractor>(IAlarmNotificationInteractor::class) ?: throw DefinitionParameterException("No value found for type '${IAlarmNotificationInteractor::class.getFullName()}'")
        // Alarm notification and time notification interactors are separate types, so both must be
        // supplied even though their names are alike.
        val timeNotificationInteractor = params.getOrNull<ITimeNotificationInteractor>(ITimeNotificationInteractor::class) ?: throw DefinitionParameterException("No value found for type '${ITimeNotificationInteractor::class.getFullName()}'")
        val autoTrackInteractor = params.getOrNull<IAutoTrackInteractor>(IAutoTrackInteractor::class) ?: throw DefinitionParameterException("No value found for type '${IAutoTrackInteractor::class.getFullName()}'")
        val motionPirSensorInteractor = params.getOrNull<IMotionPirSensorInteractor>(IMotionPirSensorInteractor::class) ?: throw DefinitionParameterException("No value found for type '${IMotionPirSensorInteractor::class.getFullName()}'")
        // By this point all eight earlier checks have passed, so a failure here means only the
        // noise sensor interactor was left out.
        val noiseSensorInteractor = params.getOrNull<INoiseSensorInteractor>(INoiseSensorInteractor::class) ?: throw DefinitionParameterException("No value found for type '${INoiseSensorInteractor::class.getFullName()}'")
        // Argument order must match the constructor's declaration; the two leading values differ
        // in type, but the interactors are passed positionally.
        return SecuritySettingsViewModel(
            naturalId,
            modelId,
            additionalSensorsInteractor,
            alarmInteractor,
            alarmNotificationInteractor,
            timeNotificationInteractor,
            autoTrackInteractor,
            motionPirSensorInteractor,
            noiseSensorInteractor,
        )
    }

    companion object {
        /**
         * A single stateless instance is shared across every resolution.
         */
        val instance = SecuritySettingsFactory()
    }
}
