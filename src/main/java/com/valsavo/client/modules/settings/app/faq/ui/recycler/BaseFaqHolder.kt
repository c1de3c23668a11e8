/*
 * Base view holder whose subclasses fill their row from one item of type T.
 */
package com.valsavo.client.modules.settings.app.faq.ui.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseFaqHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: T)
}
