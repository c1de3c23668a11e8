/*
 * Keeps a list of video files for a RecyclerView and tracks at most one selected position.
 * onBindViewHolder fills each row through VideoFileViewHolder.bind, which shows the time, date,
 * duration and a type icon. A click goes through select, which rebinds the old and the new row,
 * and only then hands the file to onItemClick. Every way of replacing the list ends in setItems,
 * which also drops the selection.
 */
package com.valsavo.client.modules.cameras.yoosee.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.R
import com.valsavo.client.databinding.VideoFileRowChinaCamBinding
import com.valsavo.client.modules.cameras.yoosee.video.VideoFile
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The saved video list of a Yoosee camera (phone, control center and SD card records). A click
 * selects the row and reports its file.
 */
class VideoFileAdapter(
    private val onItemClick: (VideoFile) -> Unit
) : RecyclerView.Adapter<VideoFileAdapter.VideoFileViewHolder>() {

    /**
     * Backing list for all positions; only setItems changes it, and it always follows up with
     * notifyDataSetChanged.
     */
    private val items: MutableList<VideoFile> = ArrayList()
    /**
     * NO_POSITION (-1) means no row is selected, which is the state after construction and after
     * every list replacement.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoFileViewHolder =
        VideoFileViewHolder(VideoFileRowChinaCamBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: VideoFileViewHolder, position: Int) {
        val file = items[position]
        holder.bind(file, position == selectedPosition)
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, not taken from the bind, because rows
            // may have moved since binding. A row that is being removed reports NO_POSITION, and
            // its click is ignored.
            val clicked = holder.bindingAdapterPosition
            if (clicked == RecyclerView.NO_POSITION) return@setOnClickListener
            select(clicked)
            onItemClick(items[clicked])
        }
    }

    /**
     * Returns null instead of throwing when the position is out of range, including NO_POSITION.
     */
    fun getItem(position: Int): VideoFile? = items.getOrNull(position)

    fun getSelectedPosition(): Int = selectedPosition

    fun setItems(data: List<VideoFile>) {
        items.clear()
        items.addAll(data)
        // An old index would point at a different file in the new list, so the selection is
        // cleared rather than carried over.
        selectedPosition = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    fun submitList(data: List<VideoFile>) = setItems(data)

    fun clear() = setItems(emptyList())

    fun clearData() = clear()

    fun unSelect() = select(RecyclerView.NO_POSITION)

    /**
     * Rebinds only the rows whose look changes. Selecting 5 while 2 is selected notifies 2 and
     * then 5. Passing NO_POSITION only refreshes the row that was selected before.
     */
    private fun select(position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
        if (position != RecyclerView.NO_POSITION) notifyItemChanged(position)
    }

    class VideoFileViewHolder(private val binding: VideoFileRowChinaCamBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each holder has its own pair of formatters, built with the device locale when the holder
         * is created.
         */
        private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        private val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())

        fun bind(file: VideoFile, selected: Boolean) {
            val date = file.date
            if (date != null) {
                binding.fileNameTime.text = timeFormat.format(date)
                binding.fileNameDate.text = dateFormat.format(date)
            } else {
                binding.fileNameTime.text = file.name
                binding.fileNameDate.text = ""
            }
            binding.duration.text = file.duration
            binding.icon.setImageResource(
                when (file.type) {
                    VideoFile.Type.TSU -> R.drawable.play_tsu
                    VideoFile.Type.SD -> R.drawable.play_sd
                    VideoFile.Type.PHONE -> R.drawable.play_local
                }
            )
            // Selection is shown only through the enabled and selected view states. bind sets them
            // on every call, so a recycled holder drops the highlight of the row it showed before.
            binding.icon.isEnabled = selected
            binding.fileNameTime.isSelected = selected
            binding.selected.isSelected = selected
        }
    }
}
