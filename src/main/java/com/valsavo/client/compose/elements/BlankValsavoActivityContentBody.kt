/*
 * Returns a lambda for a slot that is handed padding values: a full-size column that keeps only
 * the top and bottom insets, draws a 1 dp outline-coloured divider with a slight shadow, then
 * places the content below it.
 */
package com.valsavo.client.compose.elements

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun BlankValsavoActivityContent(
    content: @Composable () -> Unit
): @Composable (PaddingValues) -> Unit = {
    Column (
        Modifier
            .fillMaxSize()
            .padding(top = it.calculateTopPadding(), bottom = it.calculateBottomPadding())
    ) {
        Surface(
            Modifier
                .fillMaxWidth()
                .height(1.dp),
            color = MaterialTheme.colorScheme.outline,
            shadowElevation = 1.dp
        ) {}

        content()
    }
}
