/*
 * Suspending extension that returns at once, so a flow built on it ends empty.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.general.about

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<String>.collectCamEntityMac() {
    // Emits nothing.
}
