/*
 * Calling it finishes the call activity and removes that activity's task.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

@Suppress("FunctionName")
internal class DismissAction(
    private val activity: DoorbellCallActivity
) : () -> Unit {
    override fun invoke() {
        activity.finishAndRemoveTask()
    }
}
