/*
 * Keeps one composable lambda that shows the exit string as bold large title text in the theme's
 * onSurface color.
 */
package com.valsavo.client.modules.settings.app.account.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.valsavo.client.compose.textBoldAppearanceTitleLarge

class ComposableSingletonsAccountSettingsComposeActivityKt1Private constructor() {
    companion object {
        @JvmField val INSTANCE: @Composable () -> Unit = {
            Text(
                text = stringResource(com.valsavo.client.strings.R.string.exit),
                color = MaterialTheme.colorScheme.onSurface,
                style = textBoldAppearanceTitleLarge,
            )
        }
    }
}
