/*
 * A switch callback that takes a SwitchItem and does nothing with it, since the handler it calls
 * is empty.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import com.valsavo.client.ui.SwitchItem

internal object ActiveStateNoOp : (SwitchItem) -> Unit {

	override fun invoke(switchItem: SwitchItem) = handleSwitchItem(switchItem)

	private fun handleSwitchItem(switchItem: SwitchItem) {
	}
}
