/*
 * Invoking it finishes the call activity and drops its task from recents.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

@Suppress("FunctionName")
internal class CloseAction(
    private val activity: DoorbellCallActivity
) : () -> Unit {
    override fun invoke() {
        activity.finishAndRemoveTask()
    }
}
