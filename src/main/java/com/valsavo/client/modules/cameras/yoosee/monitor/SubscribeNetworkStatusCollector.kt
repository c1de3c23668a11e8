/*
 * Turns each connectivity value into a call on the activity's error display.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class SubscribeNetworkStatusCollector(
    private val scope: CoroutineScope,
	private val activity: BaseYooseeActivity,
) :
	FlowCollector<Boolean> {
	override suspend fun emit(value: Boolean) {
		// The value is inverted, so false from the flow becomes true here, and true becomes false.
		activity.showErrorMessage(!value)
	}
}
