/*
 * Builds a list delegate that inflates one row per UiVideoFile, showing its start time as 24-hour
 * HH:mm and its duration in parentheses. Tap and long press both call the same onItemClick with
 * the bound item and the pressed view, and the item's selected flag sets the row's selected state.
 */
package com.valsavo.client.modules.cameras.new_control.records.adapter

import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.client.databinding.VideoFileCameraItemBinding
import com.valsavo.client.modules.cameras.new_control.records.model.UiVideoFile
import com.valsavo.client.utils.clickWithDebounce
import java.time.format.DateTimeFormatter
import java.util.Locale

fun recordAdapterDelegate(
    onItemClick: (UiVideoFile, View) -> Unit,
): AdapterDelegate<List<UiVideoFile>> =
    adapterDelegateViewBinding<UiVideoFile, UiVideoFile, VideoFileCameraItemBinding>(
        { layoutInflater, parent -> VideoFileCameraItemBinding.inflate(layoutInflater, parent, false) }
    )
    {
        val onlyTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm", Locale.US)
        itemView.clickWithDebounce(500L) { onItemClick(item, it) }
        itemView.setOnLongClickListener {
            onItemClick(item, it)
            // Returning true consumes the long press, so it is not also handled as a click.
            true
        }
        bind {

            if (item.playbackVideoFile.startLocalDateTime != null)    {
                binding.fileDate.text = onlyTimeFormatter.format(item.playbackVideoFile.startLocalDateTime)
            } else {
                // Cleared because rows are recycled; otherwise an earlier item's time would stay
                // on this row.
                binding.fileDate.text = ""
            }
            binding.fileName.text = String.format(Locale.US, "(%s)", item.playbackVideoFile.duration)

            itemView.isSelected = item.selected
        }
    }
