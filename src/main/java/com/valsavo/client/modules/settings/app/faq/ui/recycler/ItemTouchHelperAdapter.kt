/*
 * Callback the adapter calls with the FaqItem whose row was tapped.
 */
package com.valsavo.client.modules.settings.app.faq.ui.recycler

import com.valsavo.client.modules.settings.app.faq.data.FaqItem

interface ItemTouchHelperAdapter {
    fun onClickItemDirectory(item: FaqItem)
}
