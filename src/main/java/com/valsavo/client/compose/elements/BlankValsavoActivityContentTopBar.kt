/*
 * Returns a lambda that draws a ValsavoToolbar with the given title and back-button settings.
 */
package com.valsavo.client.compose.elements

import androidx.compose.runtime.Composable

@Composable
private fun BlankValsavoActivityContent(
    title: String,
    backAvailable: Boolean,
    onBackClicked: () -> Unit
): @Composable () -> Unit =
    { ValsavoToolbar(title, backAvailable, onBackClicked) }
