/*
 * Callbacks reporting that playback was cleared, started or stopped.
 */
package com.valsavo.client.modules.cameras.new_control.records.interfaces

interface OnStartedPlaybackListener {
    fun onClear()
    fun onStarted()
    fun onStoped()
}
