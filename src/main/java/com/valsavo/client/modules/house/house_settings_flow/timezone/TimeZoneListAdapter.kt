/*
 * Adapts a list of time zones to the shared check-mark list adapter, where each row also shows the
 * zone's offset text from its own view holder.
 */
package com.valsavo.client.modules.house.house_settings_flow.timezone

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.valsavo.client.R
import com.valsavo.client.modules.settings.app.TimeZoneRepository.ValsavoTimeZone
import com.valsavo.client.ui.custom.SelectedItemsChangedListener
import com.valsavo.client.ui.custom.TextWithCheckMarkAdapter
import com.valsavo.client.ui.custom.TextWithCheckMarkAdapter.ItemViewHolder
import com.valsavo.client.utils.inflate

class TimeZoneListAdapter(selectedItemsChangedListener: SelectedItemsChangedListener<ValsavoTimeZone>) :
    TextWithCheckMarkAdapter<ValsavoTimeZone>(selectedItemsChangedListener) {

    override fun sort() {
        // Selected zones get key 1 and all others key 2. Because sortedWith is stable, selecting
        // the third of five zones moves it to the top and keeps the other four in their order.
        val sorted = data.sortedWith(compareBy<ValsavoTimeZone> { if (selectedItems.contains(it)) 1 else 2 })
        // Reassigns data only when the sorted order differs from the current one.
        if (sorted != data) data = sorted
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as TimeZoneListAdapter.TimeZoneViewHolder).offset.text = data[position].offsetPresentation
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return TimeZoneListAdapter.TimeZoneViewHolder(parent.inflate(R.layout.time_zone_item))
    }

    class TimeZoneViewHolder(itemView: View) : ItemViewHolder(itemView) {
        var offset: TextView = itemView.findViewById(R.id.offset)
    }
}
