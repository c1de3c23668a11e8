package com.valsavo.client.ui.camera.yoosee.monitor

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.valsavo.client.R
import com.valsavo.client.modules.cameras.yoosee.video.VideoFile
import kotlinx.coroutines.flow.FlowCollector

internal class SavedRecordsCollector(private val activity: BaseYooseeActivity) :
    FlowCollector<List<VideoFile>> {

    override suspend fun emit(value: List<VideoFile>) {
        // Appends instead of replacing, so repeated emissions accumulate, and a file emitted twice
        // is listed twice.
        activity.savedVideoRecords.addAll(value)
        // Tests the accumulated list, so an empty emission keeps earlier records shown.
        if (activity.savedVideoRecords.isNotEmpty()) {
            activity.findViewById<TextView>(R.id.saved_video_records_title)?.visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(R.id.placeholder)?.visibility = View.GONE
            // The adapter gets the whole accumulated list; it is not called when the list is
            // empty.
            activity.recordsAdapter.setItems(activity.savedVideoRecords)
        } else {
            activity.findViewById<TextView>(R.id.saved_video_records_title)?.visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.placeholder)?.visibility = View.VISIBLE
        }
    }

}
