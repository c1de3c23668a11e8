/*
 * Finishes the call activity and removes its task whenever invoked, whatever value isClosed
 * carries.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

@Suppress("FunctionName")
internal class CloseOnChangeHandler(
    private val activity: DoorbellCallActivity
) {
    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") isClosed: Boolean) {
        activity.finishAndRemoveTask()
    }
}
