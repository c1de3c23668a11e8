package com.valsavo.client.modules.settings.app.theme

import androidx.recyclerview.widget.GridLayoutManager

// Every item occupies a single span.
class ChooseThemeSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    /**
     * Rows therefore hold exactly spanCount items each.
     */
    override fun getSpanSize(position: Int): Int = 1
}
