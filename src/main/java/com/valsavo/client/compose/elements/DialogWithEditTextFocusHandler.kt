/*
 * Builds a focus-change callback that copies the focus flag into the given state and hides the
 * software keyboard when focus is lost.
 */
package com.valsavo.client.compose.elements

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextInputService

private fun DialogWithEditTextFocusHandler(focus: MutableState<Boolean>, inputService: TextInputService?) =
    { it: FocusState ->
        if (focus.value != it.isFocused) {
            focus.value = it.isFocused

            if (!it.isFocused) {
                inputService?.hideSoftwareKeyboard()
            }
        }
    }
