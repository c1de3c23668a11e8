/*
 * Shows one row per hour of a single day, labelled with the hour's start time and coloured by that
 * hour's archive state, and reports taps on hours that have video. setData fixes the day and the
 * per-hour states, and setCurrent marks one hour start as selected. onBindViewHolder works out
 * each row's time from its position, using one calendar shared by all rows.
 */
package com.valsavo.client.modules.cameras.inewcam.ui.video

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.R
import com.valsavo.client.databinding.VideoFileRowPluginBinding
import com.valsavo.client.modules.cameras.inewcam.interactors.INewCamArchiveStatesInteractor
import com.valsavo.client.utils.inflate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DayStatesAdapter(
	private val listener: (hour: Int) -> Unit,
) : RecyclerView.Adapter<DayStatesAdapter.HourHolder>() {

	companion object {
		private val timeFormat = SimpleDateFormat("HH:mm", Locale.US)
	}

	/**
	 * Start of the selected hour in epoch milliseconds. A row is highlighted only when its
	 * computed hour start equals this exactly, so a time with nonzero minutes never matches.
	 */
	private var selectedTime: Long? = null
	/**
	 * Shared by every bind: setData sets its day, and each bind overwrites only the hour field
	 * before formatting.
	 */
	private val calendar = Calendar.getInstance(Locale.getDefault()).apply {
		this.set(Calendar.MINUTE, 0)
		this.set(Calendar.SECOND, 0)
		this.set(Calendar.MILLISECOND, 0)
	}

	private val archiveStates = mutableListOf<INewCamArchiveStatesInteractor.ArchiveState>()

	fun clear() {
		archiveStates.clear()
		notifyDataSetChanged()
	}

	override fun getItemId(position: Int): Long {
		return position.toLong()
	}

	override fun getItemCount(): Int {
		return archiveStates.size
	}

	fun setCurrent(time: Long?) {
		selectedTime = time
		notifyDataSetChanged()
	}

	fun setData(time: Long, states: List<INewCamArchiveStatesInteractor.ArchiveState>) {
		calendar.timeInMillis = time
		calendar.set(Calendar.MINUTE, 0)
		calendar.set(Calendar.SECOND, 0)
		calendar.set(Calendar.MILLISECOND, 0)
		archiveStates.clear()
		archiveStates.addAll(states)
		notifyDataSetChanged()
	}

	override fun onBindViewHolder(holder: HourHolder, position: Int) {
		val state = archiveStates[position]
		// The position is taken as the hour of day, so position 14 formats as 14:00, and its
		// millis are the 14:00 start of the day given to setData.
		calendar.set(Calendar.HOUR_OF_DAY, position)
		holder.binding.fileNameTime.text = timeFormat.format(calendar.time)
		holder.binding.content.background = null

		when (state) {
			INewCamArchiveStatesInteractor.ArchiveState.NORMAL_VIDEO -> {
				holder.binding.content.setBackgroundResource(R.drawable.bg_hour_rounded_common)
				holder.binding.fileNameTime.isSelected = true
			}
			INewCamArchiveStatesInteractor.ArchiveState.ALARM_VIDEO -> {
				holder.binding.content.setBackgroundResource(R.drawable.bg_hour_rounded_alarm)
				holder.binding.fileNameTime.isSelected = true
			}
			else -> {
				holder.binding.fileNameTime.isSelected = false
				holder.binding.content.background = null
			}
		}

		// Applied after the state background, so the selected style replaces the normal or alarm
		// one.
		if (selectedTime != null && selectedTime == calendar.timeInMillis) {
			holder.binding.content.setBackgroundResource(R.drawable.bg_hour_rounded_selected)
		}

		// Hours with NO_VIDEO get no listener. The null reset is needed because a recycled holder
		// may keep the listener of an earlier row.
		if (state != INewCamArchiveStatesInteractor.ArchiveState.NO_VIDEO) {
			holder.itemView.setOnClickListener { onHourClick(position, it) }
		} else {
			holder.itemView.setOnClickListener(null)
		}
	}

	private fun onHourClick(hour: Int, view: View) {
		listener.invoke(hour)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HourHolder =
		HourHolder(parent.inflate(R.layout.video_file_row_plugin))


	class HourHolder(
		view: View,
	) : RecyclerView.ViewHolder(view) {

		private val bindingDelegate: ViewBindingProperty<RecyclerView.ViewHolder, VideoFileRowPluginBinding> =
			viewBinding(VideoFileRowPluginBinding::class.java)
		val binding: VideoFileRowPluginBinding by bindingDelegate
	}
}
