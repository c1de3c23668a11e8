/*
 * A collapsible help section holding icon and text resources and its FaqItem list; isCollapsed is
 * mutable and starts true.
 */
package com.valsavo.client.modules.settings.app.faq.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class FaqDirectory(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    @StringRes val description: Int,
    val device: List<FaqItem>,
    var isCollapsed: Boolean = true
)
