/*
 * One help entry: a title string resource and the page name to open.
 */
package com.valsavo.client.modules.settings.app.faq.data

import androidx.annotation.StringRes

data class FaqItem(
    @StringRes val title: Int,
    val page: String
)
