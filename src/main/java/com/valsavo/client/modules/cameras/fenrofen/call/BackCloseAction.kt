/*
 * Invoking the action finishes the call activity and removes its task from recents.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

@Suppress("FunctionName")
internal class BackCloseAction(
    private val activity: DoorbellCallActivity
) : () -> Unit {
    override fun invoke() {
        activity.finishAndRemoveTask()
    }
}
