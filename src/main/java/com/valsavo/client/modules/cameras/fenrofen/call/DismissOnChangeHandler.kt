/*
 * Finishes the call activity and its task on every invocation; isDismissed is accepted but never
 * read.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

@Suppress("FunctionName")
internal class DismissOnChangeHandler(
    private val activity: DoorbellCallActivity
) {
    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") isDismissed: Boolean) {
        activity.finishAndRemoveTask()
    }
}
