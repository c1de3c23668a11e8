/*
 * Logs each string from the collected flow and shows it as a short Toast on the activity.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class SubscribeViewModelCollector(
    private val scope: CoroutineScope,
	private val activity: BaseYooseeActivity,
) :
	FlowCollector<String> {
	/**
	 * Toast needs a thread with a Looper, so the flow must be collected on the main thread.
	 */
	override suspend fun emit(value: String) {
		Timber.tag("[Yoosee]").d("BaseYooseeActivity events $value")
		Toast.makeText(activity, value, Toast.LENGTH_SHORT).show()
	}
}
