/*
 * Turns the scenarios manager's listener-based add-or-modify call into a suspend function and
 * converts the response into a Result for the view model.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.scenarios.domain.IScenariosManager
import com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen.ScenarioConfigureViewModel.Result
import com.valsavo.client.strings.R
import kotlinx.coroutines.suspendCancellableCoroutine
import valsavo.tag.homebuilder.AddOrModifyScript
import valsavo.tag.homebuilder.AddOrModifyScriptResponse
import kotlin.coroutines.resume

/**
 * Sends the script through the scenarios manager and maps the response; returns null if no response was received.
 */
internal suspend fun ScenarioConfigureViewModel.saveScript(script: AddOrModifyScript): Result? {
	// The listener is registered before addOrModifyScript is sent, so a response delivered during
	// that call is still caught. The coroutine stays suspended until the listener fires or the
	// caller is cancelled.
	val addOrModifyScriptResponse: AddOrModifyScriptResponse? = suspendCancellableCoroutine { continuation ->

		val addScriptListener = object : IScenariosManager.AddOrModifyScriptListener {
			override fun onAddOrModifyScript(addOrModifyScriptResponse: AddOrModifyScriptResponse?) {
				// Unregistering before resuming makes this listener fire once, so later callbacks
				// no longer reach a continuation that can only be resumed once.
				scenariosManager.unregisterAddOrModifyScriptListener(this)
				continuation.resume(addOrModifyScriptResponse)
			}
		}
		scenariosManager.registerAddOrModifyScriptListener(addScriptListener)
		scenariosManager.addOrModifyScript(script)

		// On cancellation the listener is removed, so the manager stops holding it.
		continuation.invokeOnCancellation {
			scenariosManager.unregisterAddOrModifyScriptListener(addScriptListener)
		}
	}

	// A null response maps to a null Result, which lets the caller tell "no answer" apart from a
	// failure. A false isStatus maps to Error.
	return if (addOrModifyScriptResponse == null) {
		null
	} else if (addOrModifyScriptResponse.isStatus) {
		Result.Success
	} else {
		// The failure text depends on isControllerReady() at the moment the response arrives:
		// false selects the not-ready description and true selects the generic one.
		val description = if (!isControllerReady()) {
			ValsavoApplication.getContext().getString(R.string.script_creation_failed_description_cc_not_ready)
		} else {
			ValsavoApplication.getContext().getString(R.string.script_creation_failed_description)
		}
		Result.Error(message = description)
	}
}
