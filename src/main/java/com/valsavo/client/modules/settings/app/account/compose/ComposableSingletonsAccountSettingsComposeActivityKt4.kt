/*
 * Keeps one composable lambda that shows the OK string as label-large text in the primary color,
 * which sets it apart from the onSurface cancel label.
 */
package com.valsavo.client.modules.settings.app.account.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 *  Composable button content kept in a single shared instance so it is not reallocated.
 */
class ComposableSingletonsAccountSettingsComposeActivityKt4Private constructor() {
    companion object {
        /**
         * It has the same RowScope shape as the cancel label, so either can fill a button's
         * content slot.
         */
        @JvmField val INSTANCE: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(com.valsavo.client.strings.R.string.common_ok),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}
