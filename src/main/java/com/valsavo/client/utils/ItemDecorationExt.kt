/*
 * Helpers that accept a null RecyclerView and either add a decoration only to a list that has none
 * or strip every decoration.
 */
package com.valsavo.client.utils

import androidx.recyclerview.widget.RecyclerView

fun <T : RecyclerView> T?.addItemDecorationIfNone(decor: RecyclerView.ItemDecoration) {
    // On a null receiver this condition is true, but the safe call below does nothing, so null is
    // a no-op.
    if (this == null || this.itemDecorationCount == 0)
        this?.addItemDecoration(decor)
}

fun <T : RecyclerView> T?.removeItemDecorations() {
    // Removes index 0 repeatedly until the count reaches zero.
    while (this != null && this.itemDecorationCount > 0) {
        this?.removeItemDecorationAt(0)
    }
}

// The call forms the screens use: each adds the decoration only when the list has none yet.
fun <T : RecyclerView> T?.setDecoration(decor: RecyclerView.ItemDecoration) = addItemDecorationIfNone(decor)
fun <T : RecyclerView> T?.applyDecoration(decor: RecyclerView.ItemDecoration) = addItemDecorationIfNone(decor)
fun <T : RecyclerView> T?.applyItemDecoration(decor: RecyclerView.ItemDecoration) = addItemDecorationIfNone(decor)
fun <T : RecyclerView> T?.addSpacingDecoration(decor: RecyclerView.ItemDecoration) = addItemDecorationIfNone(decor)
