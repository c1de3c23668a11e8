/*
 * Holds one shared composable lambda that draws the ic_back drawable as a 24 by 24 dp icon, tinted
 * with the current theme's primary color.
 */
package com.valsavo.client.compose.elements

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valsavo.client.theme.R

internal object ComposableSingletonsBaseElementsKt2 {
    /**
     * Because contentDescription is null, accessibility services treat the icon as decorative, so
     * any control that wraps it must supply its own label.
     */
    @JvmField
    val instance: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = null,
            modifier = Modifier
                .width(24.dp)
                .height(24.dp),
            tint = MaterialTheme.colorScheme.primary
        )
    }
}
