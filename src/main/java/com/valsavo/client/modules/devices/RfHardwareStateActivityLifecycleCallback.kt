/*
 * Ties RF hardware state listening to the main activity's lifecycle. Only creation of a
 * MainActivity starts it. A coroutine in the application scope launches work on the activity's
 * lifecycle scope, so listening stops when that activity ends.
 */
package com.valsavo.client.modules.devices

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.Di
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.utils.coroutines.getApplicationScope
import com.valsavo.client.utils.lifecycle.EmptyActivityLifecycleCallback
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class RfHardwareStateActivityLifecycleCallback : EmptyActivityLifecycleCallback() {
	private val manager: RfHardwareStateManager by Di.inject()
	
	override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
		if (activity !is MainActivity) return
		getApplicationScope().launch {
			// Listen for RF hardware state while the main activity is at least created
			activity.lifecycleScope.launch {
				// repeatOnLifecycle runs startListen once the state reaches CREATED and cancels it
				// when the activity is destroyed.
				activity.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) { manager.startListen() }
			}.invokeOnCompletion {}
		}
	}
}
