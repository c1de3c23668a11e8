/*
 * Lays out a dialog body as a column: a padded inner column with the title, a 16 dp gap and the
 * content, then a full-width row with the dismiss and confirm buttons packed toward the end edge,
 * 8 dp apart.
 */
package com.valsavo.client.compose.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun AlertDialogWithContentContent(
    title: @Composable () -> Unit,
    content: @Composable () -> Unit,
    dismissButton: @Composable () -> Unit,
    confirmButton: @Composable () -> Unit
) {
    Column {
        Column (
            modifier = Modifier
                .padding(16.dp)
                .weight(1f, false)
        ) {
            title()

            Spacer(modifier = Modifier.size(16.dp))

            content()
        }

        Row (
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
            modifier = Modifier
                .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 8.dp)
                .fillMaxWidth(),
        ) {
            dismissButton()
            confirmButton()
        }
    }
}
