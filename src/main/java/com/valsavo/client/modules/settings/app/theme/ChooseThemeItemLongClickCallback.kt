/*
 * Provides one shared handler, which does nothing, for item long clicks wherever a (UIListItem,
 * View) -> Unit callback is expected.
 */
package com.valsavo.client.modules.settings.app.theme

import com.valsavo.client.base.devices.ui.models.UIListItem

internal class ChooseThemeItemLongClickCallback private constructor() :
    Function2<UIListItem, android.view.View, Unit> {
    companion object {
        /**
         * The constructor is private, so callers all share this one instance.
         */
        val instance = ChooseThemeItemLongClickCallback()
    }

    // Long clicks are ignored.
    override operator fun invoke(item: UIListItem, view: android.view.View) {
    }
}
