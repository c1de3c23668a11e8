/*
 * Suspends while collecting the icon flow, passing each value to one IconCollector bound to the
 * fragment.
 */
package com.valsavo.client.modules.devices.control.powerstrip

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun CoroutineScope.collectIconFlow(
    flow: Flow<Int>,
    fragment: PowerStripBottomFragment
) {
    flow.collect(IconCollector(this, fragment))
}
