/*
 * Provides one shared handler, which does nothing, for item selection events wherever a
 * (UIListItem, Boolean) -> Unit callback is expected.
 */
package com.valsavo.client.modules.settings.app.theme

import com.valsavo.client.base.devices.ui.models.UIListItem

internal class ChooseThemeItemClickCallback private constructor() :
    Function2<UIListItem, Boolean, Unit> {
    companion object {
        /**
         * The constructor is private, so callers all share this one instance.
         */
        val instance = ChooseThemeItemClickCallback()
    }

    // Item clicks are ignored.
    override operator fun invoke(item: UIListItem, selected: Boolean) {
    }
}
