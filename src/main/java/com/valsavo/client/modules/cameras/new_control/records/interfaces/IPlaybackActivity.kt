/*
 * Declares the single call a playback screen exposes to open its controls.
 */
package com.valsavo.client.modules.cameras.new_control.records.interfaces

interface IPlaybackActivity {
    fun openControls()
}
