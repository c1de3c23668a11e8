/*
 * Finishes the call activity and its task on every invocation; the flag is ignored, so true and
 * false act alike.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

@Suppress("FunctionName")
internal class BackCloseOnChange(
    private val activity: DoorbellCallActivity
) {
    @Suppress("UNUSED_PARAMETER")
    suspend operator fun invoke(isBackClosed: Boolean) {
        activity.finishAndRemoveTask()
    }
}
