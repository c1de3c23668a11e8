/*
 * Shows DeviceView icons in a RecyclerView and reports the tapped one to the listener given at
 * construction. Each row holder keeps the item it last bound and passes it to that listener from a
 * click handler that is set up once, when the holder is created. The adapter holds one selected
 * view and compares it by strPresent during binding to pick the active or inactive drawable.
 * setSelectedView does not refresh any row, so it has to be called before setData or addView for
 * the selection to show.
 */
package com.valsavo.client.ui.view.dialogs.icon_picker

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.viewBinding

import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.base.views.UNKNOWN_DEVICE
import com.valsavo.client.databinding.ImageRowBinding
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.inflate

class IconsAdapter(
    val itemChooseListener: (DeviceView) -> Unit
) : RecyclerView.Adapter<IconsAdapter.IconViewHolder>() {

    private val items: MutableList<DeviceView> = mutableListOf()
    /**
     * Starts as UNKNOWN_DEVICE, so until a selection is set, only an item whose strPresent matches
     * that view's is drawn active.
     */
    private var selectedView: DeviceView = UNKNOWN_DEVICE

    fun addView(view: DeviceView, position: Int? = null) {
        // A null position appends. For example, with 3 items addView(v) inserts at index 3 and
        // then notifies index 3, which is items.size - 1 after the add.
        items.add(position ?: items.size, view)
        notifyItemInserted(position ?: (items.size - 1))
    }

    override fun getItemCount() = items.size

    fun setData(views: Collection<DeviceView>) {
        items.clear()
        items.addAll(views)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: IconViewHolder, position: Int) = holder.bind(items[position])
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder =
        IconViewHolder(parent.inflate(R.layout.image_row))

    inner class IconViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding by viewBinding<ImageRowBinding>()
        // Assigned in bind before the row can be tapped, so a recycled holder reports the item it
        // currently shows.
        private lateinit var item: DeviceView

        init {
            binding.root.setOnClickListener {
                itemChooseListener(item)
            }
        }

        fun bind(item: DeviceView) {
            this.item = item
            val imageView = binding.img
            with(AndroidUtils) {
                val imagePadding = px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
                imageView.setPaddingRTL(
                    imagePadding, imagePadding, imagePadding, imagePadding
                )
            }
            // The selected icon is drawn in its active state
            val res = if (item.strPresent == selectedView.strPresent) item.resActive else item.resNoActive
            imageView.setImageResource(res)
        }
    }

    fun setSelectedView(selectedVal: DeviceView) {
        selectedView = selectedVal
    }
}
