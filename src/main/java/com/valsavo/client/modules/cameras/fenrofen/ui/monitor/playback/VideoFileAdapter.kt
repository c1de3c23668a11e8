/*
 * Shows recorded video files in a RecyclerView, one row per file with its time, date, duration, a
 * source icon and a selected look. The owner passes a whole new list to replaceItems, which swaps
 * the backing list and redraws every row. onBindViewHolder gives each row's item to the holder and
 * sends clicks back to the callback. Selection is stored in each UiVideoFile, so changing it means
 * passing a new list.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor.playback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valsavo.client.R
import com.valsavo.client.modules.cameras.yoosee.video.VideoFile

import java.time.format.DateTimeFormatter

import java.util.Locale

class VideoFileAdapter(
    private val onItemClick: (UiVideoFile) -> Unit
) : RecyclerView.Adapter<VideoFileAdapter.VideoFileViewHolder>() {

    /**
     * Holds its own copy of the elements, changed only by replaceItems, so later edits to the
     * caller's list do not reach the adapter.
     */
    private val items: MutableList<UiVideoFile> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: VideoFileViewHolder, position: Int) {
        val file = items[position]
        holder.bind(file)
        // The listener captures the item bound at this moment, so a recycled row reports whichever
        // file it was last bound to.
        holder.itemView.setOnClickListener { onItemClick(file) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoFileViewHolder =
        VideoFileViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.video_file_row_china_cam,
                parent,
                false
            )
        )

    /**
     * An empty list clears the view; every row is rebound, with no diffing or item animations.
     */
    fun replaceItems(data: List<UiVideoFile>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    class VideoFileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both formatters take the device locale when the holder is created; times use a 24-hour
         * clock.
         */
        private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss", Locale.getDefault())
        private val dateFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.getDefault())

        private val timeView: TextView = itemView.findViewById(R.id.time)
        private val dateView: TextView = itemView.findViewById(R.id.file_name_date)
        private val durationView: TextView = itemView.findViewById(R.id.duration)
        private val iconView: ImageView = itemView.findViewById(coil.base.R.id.icon)

        fun bind(item: UiVideoFile) {
            if ((item.videoFile.dateTime != null)) {
                timeView.text = timeFormatter.format(item.videoFile.dateTime)
                dateView.text = dateFormatter.format(item.videoFile.dateTime)
            } else {
                timeView.text = item.videoFile.name
                dateView.text = ""
            }
            durationView.text = item.videoFile.duration

            when(item.videoFile.type) {
                VideoFile.Type.PHONE -> iconView.setImageResource(R.drawable.play_local)
                VideoFile.Type.TSU -> iconView.setImageResource(R.drawable.play_tsu)
                VideoFile.Type.SD -> iconView.setImageResource(R.drawable.play_sd)
                else -> iconView.setImageResource(R.drawable.play_local)
            }
            setSelectedState(item.selected)
        }

        /**
         * Only the icon's enabled flag and the time's selected flag change, so the selected look
         * comes from those views' state-based resources.
         */
        fun setSelectedState(selected: Boolean) {
            iconView.isEnabled = selected
            timeView.isSelected = selected
        }
    }

    data class UiVideoFile(
        val selected: Boolean,
        val videoFile: VideoFile
    )
}
