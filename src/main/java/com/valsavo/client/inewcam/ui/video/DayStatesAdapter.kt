/*
 * Shows one row per hour of a day in a RecyclerView, colours each row by that hour's archive
 * state, and reports taps on hours that have video. setData fixes the day by cutting a timestamp
 * down to the start of its hour. Each bind then sets the shared calendar's hour to the row
 * position. That one value builds the row's label and is compared with the time given to
 * setCurrent.
 */
package com.valsavo.client.inewcam.ui.video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.R
import com.valsavo.client.inewcam.interactors.INewCamArchiveStatesInteractor
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The listener receives the row position, which is also the hour of day, not the archive state.
 */
class DayStatesAdapter(private val listener: (state: Int) -> Unit) : RecyclerView.Adapter<DayStatesAdapter.HourHolder>() {

    private val data = arrayListOf<INewCamArchiveStatesInteractor.ArchiveState>()
    /**
     * One calendar is reused by every bind; only its hour changes from row to row.
     */
    private val calendar = Calendar.getInstance()
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    private var selectedTime: Long? = null

    class HourHolder(view: View) : RecyclerView.ViewHolder(view) {
        val content: LinearLayout = view.findViewById(R.id.content)
        val name: TextView = view.findViewById(R.id.file_name_time)
    }

    init {
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HourHolder {
        return HourHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.video_file_row_plugin, parent, false)
        )
    }

    override fun onBindViewHolder(holder: HourHolder, i: Int) {
        val state = data[i]
        // The position becomes the hour, so row 14 shows "14:00" on the day set by setData.
        calendar.set(Calendar.HOUR_OF_DAY, i)

        holder.name.text = timeFormat.format(calendar.time)

        holder.content.background = null
        when (state) {
            INewCamArchiveStatesInteractor.ArchiveState.NORMAL_VIDEO -> {
                holder.content.setBackgroundResource(R.drawable.bg_hour_rounded_common)
            }
            INewCamArchiveStatesInteractor.ArchiveState.ALARM_VIDEO -> {
                holder.content.setBackgroundResource(R.drawable.bg_hour_rounded_alarm)
            }
            else -> holder.content.background = null
        }

        // This matches only when setCurrent's time equals the start of this hour on that day, to
        // the millisecond.
        val current = selectedTime != null && selectedTime == calendar.timeInMillis
        if (current) {
            // The selected background replaces the state background set above.
            holder.content.setBackgroundResource(R.drawable.bg_hour_rounded_selected)
        }
        holder.name.isSelected = current

        if (state === INewCamArchiveStatesInteractor.ArchiveState.NO_VIDEO) {
            // Holders are recycled, so the listener from an earlier bind must be removed.
            holder.itemView.setOnClickListener(null)
        } else {
            holder.itemView.setOnClickListener { listener.invoke(i) }
        }
    }

    fun setData(time: Long, states: List<INewCamArchiveStatesInteractor.ArchiveState>) {
        calendar.timeInMillis = time
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        data.clear()
        data.addAll(states)
        notifyDataSetChanged()
    }

    fun setCurrent(time: Long?) {
        selectedTime = time
        notifyDataSetChanged()
    }

    /**
     * The day and the selected time are kept; only the rows go.
     */
    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long = position.toLong()
}
