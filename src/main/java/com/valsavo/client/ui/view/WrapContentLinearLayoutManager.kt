package com.valsavo.client.ui.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

/**
 * LinearLayoutManager for lists whose items change while a layout pass runs: an item count that
 * no longer matches the adapter ends the pass instead of the app.
 */
open class WrapContentLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    /** Told when a layout pass ended on an item count that no longer matched the adapter. */
    var onErrorListener: ErrorListener? = null

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Timber.e(e)
            onErrorListener?.error(e)
        }
    }
}
