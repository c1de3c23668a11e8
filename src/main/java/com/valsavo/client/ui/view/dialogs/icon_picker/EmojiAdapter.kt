/*
 * Shows DeviceView icons in a list and passes a tapped one to itemChooseListener. setData replaces
 * the whole list, sorted by strPresent, and redraws it, while addView inserts one item. Each
 * holder loads resActive for the item matching selectedView and resNoActive for the rest, through
 * Coil. setSelectedView does not notify, so it takes effect only on the next bind, such as the one
 * setData triggers.
 */
package com.valsavo.client.ui.view.dialogs.icon_picker

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.Coil
import coil.request.ImageRequest
import com.valsavo.client.R
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.base.views.UNKNOWN_DEVICE
import com.valsavo.client.databinding.EmojiImageRowBinding
import com.valsavo.client.utils.inflate

class EmojiAdapter(
    val itemChooseListener: (DeviceView) -> Unit,
) :
    RecyclerView.Adapter<EmojiAdapter.IconViewHolder>() {
    private val items: MutableList<DeviceView> = mutableListOf()
    /**
     * Stays UNKNOWN_DEVICE until setSelectedView is called.
     */
    private var selectedView: DeviceView = UNKNOWN_DEVICE

    fun setSelectedView(selectedVal: DeviceView) {
        selectedView = selectedVal
    }

    fun setData(views: Collection<DeviceView>) {
        val sortedViews = views.sortedBy { it.strPresent }
        items.apply {
            clear()
            addAll(sortedViews)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
        return IconViewHolder(parent.inflate(R.layout.emoji_image_row))
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
        holder.bind(items[position])
    }

    fun addView(view: DeviceView, position: Int? = null) {
        // A null position appends; an explicit one must lie in 0..size or add throws.
        items.add(position ?: items.size, view)
        // For an append, the new item's index is size - 1 after the add: 3 items become 4 and
        // index 3 is notified.
        notifyItemInserted(position ?: (items.size - 1))
    }

    inner class IconViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private lateinit var item: DeviceView
        private val binding: EmojiImageRowBinding by viewBinding(EmojiImageRowBinding::class.java)

        fun bind(item: DeviceView) {
            this.item = item
            binding.apply {
                // Matching is by strPresent, not identity, so any item with the same string is
                // shown active.
                val imgLink = if (item.strPresent == selectedView.strPresent) {
                    item.resActive
                } else {
                    item.resNoActive
                }
                // Loading is asynchronous; the image appears in img when the request completes.
                Coil.imageLoader(img.context)
                    .enqueue(ImageRequest.Builder(img.context).data(imgLink).target(img).build())
            }
        }

        init {
            // Reads the item bound most recently, so after recycling a tap reports the row's
            // current item.
            binding.root.setOnClickListener {
                itemChooseListener.invoke(item)
            }
        }
    }

}
