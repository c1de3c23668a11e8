/*
 * Error callback that ignores the error it receives and stops the model's playback.
 */
package com.valsavo.client.modules.cameras.new_control.records

internal class StopPlaybackOnError(private val model: PlaybackViewModel) : (Throwable) -> Unit
{
    override fun invoke(error: Throwable)
    {
        model.stopPlayBack()
    }
}
