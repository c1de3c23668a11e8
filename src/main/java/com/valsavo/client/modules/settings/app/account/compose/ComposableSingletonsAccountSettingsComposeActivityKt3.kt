/*
 * Keeps one composable lambda that shows the cancel string as label-large text in the onSurface
 * color.
 */
package com.valsavo.client.modules.settings.app.account.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.valsavo.client.strings.R

/**
 *  Composable button content kept in a single shared instance so it is not reallocated.
 */
class ComposableSingletonsAccountSettingsComposeActivityKt3Private constructor() {
    companion object {
        /**
         * The RowScope receiver matches a Material 3 button's content parameter. String, color and
         * style are read at composition, so they follow the current locale and theme.
         */
        @JvmField val INSTANCE: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(R.string.common_cancel),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}
