/*
 * Keeps one composable lambda that shows the logout string as body-medium text in the theme's
 * onSurface color.
 */
package com.valsavo.client.modules.settings.app.account.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

class ComposableSingletonsAccountSettingsComposeActivityKt2Private constructor() {
    companion object {
        /**
         * It takes no receiver, so it fits plain content slots, unlike the RowScope button labels.
         */
        @JvmField val INSTANCE: @Composable () -> Unit = {
            Text(
                text = stringResource(com.valsavo.client.strings.R.string.account_logout),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
