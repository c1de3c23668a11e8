/*
 * Builds an adapter delegate that shows each TimeItem in a Tile list as a row with a time range,
 * its repeat days and an enable switch. Click and long-click listeners are attached once per
 * created view holder and report whichever item is bound when the event fires. The bind block
 * refreshes the texts and the switch on every bind and forwards switch changes to checkListener.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.sleep.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.client.R
import com.valsavo.client.databinding.ItemAlarmBinding
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import com.valsavo.client.modules.cameras.fenrofen.ui.settings.sleep.adapter.model.TimeItem

fun itemTimedDelegate(
    itemClickedListener: (TimeItem) -> Unit,
    longClickListener: (TimeItem) -> Unit,
    checkListener: (TimeItem, Boolean) -> Unit,
) =

    adapterDelegateViewBinding<TimeItem, Tile, ItemAlarmBinding>(
        { layoutInflater, root -> ItemAlarmBinding.inflate(layoutInflater, root, false) }
    ) {

        itemView.setOnClickListener { itemClickedListener(item) }
        itemView.setOnLongClickListener {
            longClickListener(item)
            // Returning true consumes the long press, so the normal click listener does not also
            // fire for it.
            true
        }

        bind {
            binding.alarmTime.text = item.startTime + " - " + item.stopTime
            var days = ""
            // A null repeat list makes every check false, which leaves days empty. Days always
            // appear in order 1 to 7, whatever order or duplicates repeat holds.
            if (item.repeat?.contains(1) == true)
                days += context.getString(R.string.weekday_monday) + ", "
            if (item.repeat?.contains(2) == true)
                days += context.getString(R.string.weekday_tuesday) + ", "
            if (item.repeat?.contains(3) == true)
                days += context.getString(R.string.wednesday_short) + ", "
            if (item.repeat?.contains(4) == true)
                days += context.getString(R.string.thursday_short) + ", "
            if (item.repeat?.contains(5) == true)
                days += context.getString(R.string.friday_short) + ", "
            if (item.repeat?.contains(6) == true)
                days += context.getString(R.string.saturday) + ", "
            if (item.repeat?.contains(7) == true)
                days += context.getString(R.string.sunday) + ", "
            // Drop the trailing ", " separator
            if (days.isNotEmpty()) {
                // For example, repeat [3, 1] builds "Monday-text, Wednesday-text, ", and dropping
                // two characters leaves "Monday-text, Wednesday-text".
                days = days.dropLast(2)
            }
            binding.alarmdays.text = days
            // The listener is cleared first so that setting isChecked on a reused row does not
            // call checkListener with the newly bound item. A null enable counts as unchecked.
            binding.switchEnable.setOnCheckedChangeListener(null)
            binding.switchEnable.isChecked = item.enable == true
            binding.switchEnable.setOnCheckedChangeListener() { s, t ->
                checkListener(item, t)
            }
        }
    }
