/*
 * Scrolls the records list to the data's selected position on the first layout change of the view
 * it is attached to, and acts only that once.
 */
package com.valsavo.client.modules.cameras.new_control.records

import android.view.View
import com.valsavo.client.modules.cameras.new_control.records.model.UiVideosListData

class RecordsLayoutListener(
    private val fragment: PlaybackFragment,
    private val data: UiVideosListData,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Removing itself first makes the listener fire once, so later relayouts do not pull the
        // list back.
        view.removeOnLayoutChangeListener(this)
        fragment.binding.recordsList.smoothScrollToPosition(data.selectedPosition)
    }

}
