/*
 * Gives each new tab's text a typeface loaded from an app asset font by walking the tab's views
 * right after the parent class adds it.
 */
package com.valsavo.client.ui.custom

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.valsavo.client.ValsavoApplication

class CustomTabLayout : TabLayout {
    constructor(context: Context?) : super(context!!) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {}

    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        super.addTab(tab, position, setSelected)
        // The layout's first child is treated as the strip that holds the tab views in order, so
        // index position finds the new tab.
        val mainView = getChildAt(0)
        if (mainView is ViewGroup) {
            val tabView = mainView.getChildAt(position)
            if (tabView is ViewGroup) {
                val childTabViewCount = tabView.childCount
                // Only direct children are checked, so text nested deeper keeps its font.
                for (i in 0 until childTabViewCount) {
                    val childView = tabView.getChildAt(i)
                    if (childView is TextView) {
                        // The font is loaded from assets again for each text view of each added
                        // tab.
                        childView.typeface = Typeface.createFromAsset(ValsavoApplication.context.assets, "fonts/Circe-Regular.ttf")
                    }
                }
            }
        }
    }
}
