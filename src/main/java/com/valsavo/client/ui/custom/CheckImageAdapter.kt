/*
 * A RecyclerView adapter that shows a row of device-view icons, puts a check on each item whose
 * value equals the selected value, and treats the final list entry as a "more" entry with its own
 * icon. Clicking an ordinary item passes it to the listener, stores its value as the selection and
 * rebinds the rows. Clicking the last item calls a separate listener method instead. The adapter
 * holds the caller's list by reference, and addAll and clearAdapter change that same list in
 * place.
 */
package com.valsavo.client.ui.custom

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.databinding.SettingDeviceViewItemBinding
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.inflate
import com.valsavo.client.utils.isTablet

class CheckImageAdapter(
    deviceViews: MutableList<DeviceView>?,
    itemListener: RecyclerViewClickListener?
) : RecyclerView.Adapter<CheckImageAdapter.ViewHolder>() {

    /**
     * May be null, in which case clicks still update the selection but nobody is told.
     */
    private var itemListener: RecyclerViewClickListener?
    private var deviceViews: MutableList<DeviceView>?
    private var selectedValue = 0

    override fun getItemCount(): Int {
        // A null list gives zero rows, so no binding or clicks happen until a list is set.
        return deviceViews?.size ?: 0
    }

    fun addAll(deviceViews: List<DeviceView>?) {
        // Appends to the held list without notifying the RecyclerView, so new rows appear only
        // after a later notify call.
        this.deviceViews!!.addAll(deviceViews!!)
    }

    fun setDeviceViewValue(deviceViewValue: Int) {
        selectedValue = deviceViewValue
        // The check can move from any row to any other, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The last item is the "more" entry
        if (position == deviceViews!!.size - 1) {
            // With four entries, positions 0 to 2 show their own icons and position 3 always shows
            // this icon, whatever that entry holds.
            holder.binding.img.setImageResource(R.drawable.ic_more_horizontal)
            holder.binding.imgCheck.visibility = View.GONE
        } else {
            val deviceView = deviceViews!![position]
            holder.binding.img.setImageResource(deviceView.resActive)
            // Rows are compared by value, so several rows sharing the selected value would all
            // show the check.
            if (deviceView.value == selectedValue && position != deviceViews!!.size - 1) {
                holder.binding.imgCheck.visibility = View.VISIBLE
            } else {
                holder.binding.imgCheck.visibility = View.GONE
            }
        }
    }

    fun setDeviceViews(deviceViews: MutableList<DeviceView>?) {
        // Swaps the list reference without notifying, so the caller decides when rows are
        // refreshed.
        this.deviceViews = deviceViews
    }

    fun setItemListener(itemListener: RecyclerViewClickListener?) {
        this.itemListener = itemListener
    }

    fun clearAdapter() {
        // Empties the caller's own list too, since the same object is held.
        deviceViews!!.clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = parent.inflate(R.layout.setting_device_view_item)
        val displayMetrics = ValsavoApplication.context.resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        // Integer division: 1080 by 2160 gives 2 and 1080 by 1920 gives 1.
        val diff = height / width
        val imageSize: Int
        val iconSize: Int
        if (diff < 2 && !ValsavoApplication.context.isTablet()) {
            iconSize = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.triple_padding)
            imageSize = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.triple_padding)
        } else {
            iconSize = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.triple_padding)
            imageSize = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.triple_padding)
        }
        val circleBg = view.findViewById<ImageView>(R.id.circle_bg)
        val layoutParams = circleBg.layoutParams
        // The size is set once per created holder, so recycled rows keep it.
        if (layoutParams != null) {
            layoutParams.width = iconSize
            layoutParams.height = imageSize
        }
        return ViewHolder(view)
    }

    interface RecyclerViewClickListener {
        fun recyclerViewListClicked(deviceView: DeviceView?)
        fun recyclerViewListLastClicked()
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {

        val binding by viewBinding<SettingDeviceViewItemBinding>()

        init {
            // The whole row is the click target.
            binding.root.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            val adapterPosition = adapterPosition
            // NO_POSITION means the holder is no longer bound to a row, so the click is dropped.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                if (adapterPosition == deviceViews!!.size - 1) {
                    itemListener?.recyclerViewListLastClicked()
                } else {
                    val deviceView = deviceViews!![adapterPosition]
                    // The listener is called before the selection changes.
                    itemListener?.recyclerViewListClicked(deviceView)
                    setDeviceViewValue(deviceView.value)
                    notifyItemRangeChanged(0, deviceViews!!.size)
                }
            }
        }
    }

    init {
        this.deviceViews = deviceViews
        this.itemListener = itemListener
    }
}
