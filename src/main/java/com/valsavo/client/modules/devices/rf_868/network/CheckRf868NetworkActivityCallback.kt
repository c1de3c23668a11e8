/*
 * Starts an RF 868 network check for MainActivity: once it is created, a coroutine in its
 * lifecycle scope calls the injected manager's checkRf868Network.
 */
package com.valsavo.client.modules.devices.rf_868.network

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.Di
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.utils.lifecycle.EmptyActivityLifecycleCallback
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class CheckRf868NetworkActivityCallback: EmptyActivityLifecycleCallback() {
    private val manager: Rf868NetworkManager by Di.inject()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Every other activity is ignored, so the check follows MainActivity's lifecycle alone.
        if (activity !is MainActivity) return
        val lifecycleCurrentActivity = activity as AppCompatActivity
        lifecycleCurrentActivity.lifecycleScope.launch {
            // The block runs while the lifecycle is at least CREATED and is cancelled when the
            // activity is destroyed, which also ends the launched coroutine.
            lifecycleCurrentActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) { manager.checkRf868Network() }
        }.invokeOnCompletion { }
    }
}
