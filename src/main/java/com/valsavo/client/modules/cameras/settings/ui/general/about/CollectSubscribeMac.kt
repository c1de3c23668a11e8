/*
 * Collects UiSettingState values until the flow completes or this scope is cancelled, passing each
 * one to a SubscribeMacCollector built with this scope.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun CoroutineScope.collectSubscribeMac(
    flow: Flow<UiSettingState<*>>,
    aboutCameraFragment: AboutCameraFragment,
) {
    flow.collect(SubscribeMacCollector(scope = this, aboutCameraFragment))
}
