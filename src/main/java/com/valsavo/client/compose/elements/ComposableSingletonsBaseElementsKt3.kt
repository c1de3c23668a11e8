/*
 * Holds one shared composable lambda that draws nothing when invoked.
 */
package com.valsavo.client.compose.elements

import androidx.compose.runtime.Composable

internal object ComposableSingletonsBaseElementsKt3 {
    @JvmField
    val instance: @Composable (() -> Unit) = {}
}
