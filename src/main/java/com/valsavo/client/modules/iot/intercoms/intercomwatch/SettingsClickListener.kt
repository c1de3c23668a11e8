/*
 * Click handler that launches openSettingsFromClick in the activity's lifecycleScope, which
 * cancels that coroutine when the activity is destroyed.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class SettingsClickListener(
	private val activity: IntercomWatchActivity
) : View.OnClickListener {
	override fun onClick(view: View) {
		activity.lifecycleScope.launch {
			activity.openSettingsFromClick()
		}
	}
}
