/*
 * Builds a text-change callback that writes each new string into the given state.
 */
package com.valsavo.client.compose.elements

import androidx.compose.runtime.MutableState

private fun DialogWithEditTextInputUpdate(textInput: MutableState<String>) = { it: String ->
    textInput.value = it
}
