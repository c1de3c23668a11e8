/*
 * Shows a long toast for each number the flow emits, treating it as a string resource id, only
 * while the fragment is at least minActiveState.
 */
package com.valsavo.client.modules.cameras.new_control.controls

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private suspend fun launchToastCollection(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    flow: Flow<Number>,
    controlFragment: ControlFragment
) {

    fragment.repeatOnLifecycle(minActiveState) {
        flow.collect {
            // toInt() truncates any fractional value and selects the resource-id overload of
            // makeText.
            Toast.makeText(controlFragment.context, it.toInt(), Toast.LENGTH_LONG)
                .show()
        }
    }

}
