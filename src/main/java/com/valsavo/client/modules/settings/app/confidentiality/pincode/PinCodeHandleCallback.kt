/*
 * Gates MainActivity behind PIN entry: each time a MainActivity resumes, the stored PIN state is
 * checked off the main thread, and if a PIN is set but not yet authorized, PinCodeActivity is
 * started in Auth mode. The result launcher has to be registered while the activity is being
 * created, so onActivityCreated sets up the shared activityPinCodeLauncher that onActivityResumed
 * later uses. A successful result hands control back to the MainActivity presenter to continue its
 * checks, and both hooks ignore every other activity.
 */
package com.valsavo.client.modules.settings.app.confidentiality.pincode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.modules.authorization.AuthRepository
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.modules.settings.app.confidentiality.pincode.state.PinCodeOperation
import com.valsavo.client.utils.lifecycle.EmptyActivityLifecycleCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PinCodeHandleCallback : EmptyActivityLifecycleCallback() {

    /**
     * Shared by the singleton, so each new MainActivity replaces the launcher of the previous one;
     * it has to be assigned before onActivityResumed launches through it.
     */
    private lateinit var activityPinCodeLauncher: ActivityResultLauncher<Intent>

    private fun initActivityPinCodeLauncher(activity: MainActivity) {
        activityPinCodeLauncher =
            activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { pinResult ->
                onPinCodeResult(
                    activity,
                    pinResult
                )
            }
    }

    private fun onPinCodeResult(
        activity: MainActivity,
        pinResult: ActivityResult,
    ) = with(activity) {
        // Only RESULT_OK continues; any other result code, such as when the PIN screen is left
        // with back, leaves the presenter untouched.
        if (pinResult.resultCode == Activity.RESULT_OK) {
            lifecycleScope.launch {
                presenter.handleInternetCheckUsecases()
            }
        }
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {
        super.onActivityCreated(
            activity,
            savedInstanceState
        )
        if (activity !is MainActivity) return
        initActivityPinCodeLauncher(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        if (activity !is MainActivity) return

        activity.lifecycleScope.launch {
            // Repository reads run on the IO dispatcher, while the launch below happens back on
            // the main thread. Example: a PIN is set and not yet authorized, giving true && true,
            // so the PIN screen opens; with no PIN, or once authorized, the result is false and
            // nothing happens.
            val needsPin = withContext(Dispatchers.IO) {
                with(AuthRepository) { hasPinCode() && hasPinCodeAuthorize().not() }
            }
            if (needsPin) {
                val intent = PinCodeActivity.newIntent(
                    activity,
                    operation = PinCodeOperation.Auth
                )
                activityPinCodeLauncher.launch(intent)
            }
        }
    }
}
