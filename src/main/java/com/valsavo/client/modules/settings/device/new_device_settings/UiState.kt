/*
 * Mutually exclusive screen states: loading, content, error or placeholder.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

sealed class UiState {
    object Loading : UiState()
    object Content : UiState()
    object Error : UiState()
    object Placeholder : UiState()
}
