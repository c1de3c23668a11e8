/*
 * For the main activity only, launches a coroutine tied to that activity's lifecycle that calls
 * the injected manager's checkRf868DeviceChanges off the main thread.
 */
package com.valsavo.client.modules.devices.rf_868.changes

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.Di
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.lifecycle.EmptyActivityLifecycleCallback
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class Rf868ChangeManagerActivityCallback : EmptyActivityLifecycleCallback() {

  /**
   * Koin's inject delegate resolves the manager lazily, on first access.
   */
  private val manager by Di.inject<Rf868DeviceChangeManager>()

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    // Every other activity returns early, so no coroutine is started for it.
    if (activity !is MainActivity) return
    val activity = activity as AppCompatActivity

    // lifecycleScope is cancelled when the activity is destroyed, which also ends the repeating
    // block.
    activity.lifecycleScope.launch {
      // runs again each time the activity returns to at least the CREATED state
      activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
        // Runs the check on dispatcherIO so it does not block the main thread.
        withContext(dispatcherIO) {
          manager.checkRf868DeviceChanges()
        }
      }
    }.invokeOnCompletion {
    }
  }
}
