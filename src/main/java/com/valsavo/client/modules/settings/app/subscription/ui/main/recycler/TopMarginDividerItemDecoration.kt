/*
 * Sets the spacing around each row of the subscription list. The first row also gets extra room
 * above it. Each row's bottom gap depends on its adapter view type: type 2 gets spacing_md, and
 * every other type, including a null type when no adapter is set, gets spacing_xxl.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.main.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.theme.R
import com.valsavo.client.utils.AndroidUtils

class TopMarginDividerItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position: Int = parent.getChildAdapterPosition(view)
        val viewType: Int? = parent.adapter?.getItemViewType(position)
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = AndroidUtils.px(parent.context, R.dimen.spacing_xxl)
        }

        // Only view type 2 matches here. If the adapter numbers its header type differently,
        // headers fall through to the larger gap.
        if (viewType == SUBSCRIPTION_TITLE_ITEM_TYPE) {
            outRect.bottom = AndroidUtils.px(parent.context, R.dimen.spacing_md)
        } else {
            outRect.bottom = AndroidUtils.px(parent.context, R.dimen.spacing_xxl)
        }
    }

    companion object {
        private const val ACTIVE_SUBSCRIPTION_ITEM_TYPE = 0
        private const val PLAN_SUBSCRIPTION_ITEM_TYPE = 1
        private const val SUBSCRIPTION_TITLE_ITEM_TYPE = 2
    }
}
