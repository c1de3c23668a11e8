/*
 * Wraps an error callback as a function object that passes each Throwable on unchanged.
 */
package com.valsavo.client.modules.cameras.new_control.records

internal class LoadPlaybackErrorHandler(private val onError: (Throwable) -> Unit) : (Throwable) -> Unit
{
    override fun invoke(error: Throwable)
    {
        onError(error)
    }
}
