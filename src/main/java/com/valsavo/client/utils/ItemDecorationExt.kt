package com.valsavo.client.utils

import androidx.recyclerview.widget.RecyclerView

fun <T : RecyclerView> T?.addItemDecorationIfNone(decor: RecyclerView.ItemDecoration) {
    // Adds only when no decoration exists yet. A null receiver does nothing.
    if (this == null || this.itemDecorationCount == 0)
        this?.addItemDecoration(decor)
}

fun <T : RecyclerView> T?.removeItemDecorations() {
    // Always removes index 0 until the count reaches zero.
    while (this != null && this.itemDecorationCount > 0) {
        this?.removeItemDecorationAt(0)
    }
}
