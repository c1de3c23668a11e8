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
        // Replaces the earlier records with the latest emission.
        activity.savedVideoRecords.clear()
        activity.savedVideoRecords.addAll(value)
        // Tests the current list, so an empty emission clears earlier records.
        if (activity.savedVideoRecords.isNotEmpty()) {
            activity.findViewById<TextView>(R.id.saved_video_records_title)?.visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(R.id.placeholder)?.visibility = View.GONE
            // The adapter gets the whole current list.
            activity.recordsAdapter.setItems(activity.savedVideoRecords)
        } else {
            activity.findViewById<TextView>(R.id.saved_video_records_title)?.visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.placeholder)?.visibility = View.VISIBLE
            activity.recordsAdapter.setItems(activity.savedVideoRecords)
        }
    }

}
