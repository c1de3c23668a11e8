/*
 * Draws a 56 dp high toolbar row: a back button when backAvailable is true, then the title in the
 * titleLarge style, held to one line and ended with an ellipsis so a long title cannot grow the
 * fixed row.
 */
package com.valsavo.client.compose.elements

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Compose counterpart of the ValsavoToolbar view: an optional back arrow and the title.
 */
@Composable
fun ValsavoToolbar(
    title: String,
    backAvailable: Boolean,
    onBackClicked: () -> Unit
) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without the back button the title is the first child, so it starts 16 dp from the edge
        // instead of after the icon button.
        if (backAvailable) {
            IconButton(onClick = onBackClicked, content = ComposableSingletonsBaseElementsKt2.instance)
        }
        Text(
            text = title,
            style = MaterialTheme.typography.titleLarge,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}
