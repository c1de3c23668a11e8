/*
 * Collects setting states into a MotionSensorCollector, which updates the motion switch and its
 * dependent fragment items.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend inline fun Flow<UiSettingState<*>>.collectMotionSensor(
    scope: CoroutineScope,
    fragment: SecuritySettingsFragment
) = collect(
    MotionSensorCollector(scope, fragment)
)
