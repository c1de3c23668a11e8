/*
 * When invoked as a callback, makes the fragment's adapter, if present, rebind all its items.
 */
package com.valsavo.client.modules.main_screens.notifications

internal class OnErrorNotifyAction(
    private val fragment: NotificationsFragment
) : () -> Unit {
    override fun invoke() {
        fragment.adapter?.notifyDataSetChanged()
    }
}
