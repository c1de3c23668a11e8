/*
 * Shows a list of face tiles plus an "add face" tile in a RecyclerView and routes taps back to the
 * three callbacks given to the constructor. The items sit in a private list that only submitList
 * replaces. It computes a DiffUtil diff against the old contents and then dispatches the changes.
 * The view type is chosen by item class, and each view type builds its own holder. Each bind
 * re-attaches the callbacks for its item. The face holder loads the photo with Coil and marks
 * items that have an error with a red stroke.
 */
package com.valsavo.client.modules.iot.faces.ui.all

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.dispose
import coil.request.ImageRequest
import com.google.android.material.imageview.ShapeableImageView
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.ItemAddFaceIdBinding
import com.valsavo.client.databinding.ItemFaceIdBinding
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.inflate

class AllFaceAdapter(
    private val clickListener: (UiFaceItem.Face) -> Unit,
    private val longClickListener: (UiFaceItem.Face) -> Unit,
    private val addNewListener: (Boolean, Int) -> Unit,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only submitList changes this list, and every position lookup in the adapter reads from it.
     */
    private val items: MutableList<UiFaceItem> = mutableListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any item that is not an AddFaceItem gets the face type, and onBindViewHolder then casts
        // it to Face, so the list must hold only these two kinds.
        return if (items[position] is UiFaceItem.AddFaceItem) ADD_FACE_ID_VIEW_TYPE else FACE_ID_VIEW_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FaceViewHolder) {
            val item = items[position]
            holder.bind(item as UiFaceItem.Face, clickListener, longClickListener)
        }
        if (holder is AddFaceViewHolder) {
            val item = items[position]
            holder.bind(item as UiFaceItem.AddFaceItem, addNewListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the face type builds the add tile.
        return if (viewType == FACE_ID_VIEW_TYPE) {
            FaceViewHolder(parent.inflate(R.layout.item_face_id))
        } else {
            AddFaceViewHolder(parent.inflate(R.layout.item_add_face_id))
        }
    }

    class FaceIdDiffCallback(
        private val oldData: List<UiFaceItem>,
        private val newData: List<UiFaceItem>,
    ) : DiffUtil.Callback() {

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldData[oldItemPosition]
            val newItem = newData[newItemPosition]

            if (oldItem is UiFaceItem.Face && newItem is UiFaceItem.Face) {
                // A change in id, photoUrl or title makes DiffUtil rebind the matching face.
                return oldItem.id == newItem.id &&
                        oldItem.photoUrl == newItem.photoUrl &&
                        oldItem.title == newItem.title
            }

            if (oldItem is UiFaceItem.AddFaceItem && newItem is UiFaceItem.AddFaceItem) {
                return true
            }

            return false
        }

        /**
         * Only two faces with the same id count as the same item. Add tiles never match, so on
         * every submit DiffUtil removes the old add tile and inserts the new one, which binds its
         * current isLimited and limits.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldData[oldItemPosition]
            val newItem = newData[newItemPosition]

            if (oldItem is UiFaceItem.Face && newItem is UiFaceItem.Face) {
                return oldItem.id == newItem.id
            }

            return false
        }

        override fun getNewListSize(): Int {
            return newData.size
        }

        override fun getOldListSize(): Int {
            return oldData.size
        }
    }

    fun submitList(newData: List<UiFaceItem>) {
        // The diff must finish before items is cleared, because the callback holds this same list
        // object as its old data.
        val diffCallback = FaceIdDiffCallback(items, newData)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        items.clear()
        items.addAll(newData)
        // Updates go out after items holds the new data, so any rebind they trigger reads the new
        // entries.
        diffResult.dispatchUpdatesTo(this)
    }

    class FaceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemFaceIdBinding.bind(view)

        val photo: ShapeableImageView = binding.faceIdPhoto
        private val syncError: ImageView = binding.syncError
        val name: TextView = binding.faceIdName

        private fun onItemClick(
            clickListener: (UiFaceItem.Face) -> Unit,
            item: UiFaceItem.Face,
            view: View
        ) {
            clickListener(item)
        }

        private fun onItemLongClick(
            longClickListener: (UiFaceItem.Face) -> Unit,
            item: UiFaceItem.Face,
            view: View
        ): Boolean {
            longClickListener(item)
            // Returning true consumes the long press, so the same touch does not also fire the
            // click listener.
            return true
        }

        fun bind(
            item: UiFaceItem.Face,
            clickListener: (UiFaceItem.Face) -> Unit,
            longClickListener: (UiFaceItem.Face) -> Unit
        ) {
            //fix title name with new lines for better view
            if (item.title.trim().split(" ").size > 1) {
                // Runs when the trimmed title has two or more space-separated parts, so "Anna
                // Maria" becomes "Anna\nMaria". Every space is replaced, while a single word such
                // as "Anna " is shown unchanged.
                name.text = item.title.replace(" ", "\n")
            } else {
                name.text = item.title
            }

            // set listeners
            photo.setOnClickListener { onItemClick(clickListener, item, it) }
            // Listeners are set again on every bind because holders are recycled and each lambda
            // captures the current item.
            photo.setOnLongClickListener { onItemLongClick(longClickListener, item, it) }

            // set photo
            if (item.photoUrl.isNotEmpty()) {
                val url = item.photoUrl
                // The URL serves as both the disk and the memory cache key, so any holder showing
                // the same URL can reuse the cached image.
                val imageLoader = Coil.imageLoader(photo.context)
                val request = ImageRequest.Builder(photo.context)
                    .diskCacheKey(url.toString())
                    .memoryCacheKey(url.toString())
                    .data(url)
                    .target(photo)
                    .build()
                imageLoader.enqueue(request)
            } else {
                // Disposing cancels a request still running for a previous item on this recycled
                // view, so a late load cannot fill the cleared photo.
                photo.dispose()
                photo.setImageDrawable(null)
            }

            if (item.error != null) {
                // Any non-null error shows the sync icon and draws a red ring as wide as the
                // spacing_xs dimension.
                syncError.visibility = View.VISIBLE

                val states = arrayOf(intArrayOf(android.R.attr.state_enabled))
                val colors = intArrayOf(
                    ContextCompat.getColor(
                        photo.context,
                        com.valsavo.client.theme.R.color.btn_red_disabled
                    )
                )
                val colorStateList = ColorStateList(states, colors)
                photo.strokeColor = colorStateList
                photo.strokeWidth = AndroidUtils.pxf(
                    ValsavoApplication.context,
                    com.valsavo.client.theme.R.dimen.spacing_xs
                )
            } else {
                syncError.visibility = View.GONE

                // The stroke is reset here because a recycled holder may still carry the error
                // ring.
                photo.strokeWidth = 0f
                photo.strokeColor = null
            }
        }
    }

    class AddFaceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemAddFaceIdBinding.bind(view)

        val item: ImageView = binding.faceIdAdd

        private fun onAddFaceClick(
            addNewListener: (Boolean, Int) -> Unit,
            item: UiFaceItem.AddFaceItem,
            view: View
        ) {
            // Passes the limit flag and count to the host, which decides what tapping the add tile
            // does.
            addNewListener(item.isLimited, item.limits)
        }

        fun bind(item: UiFaceItem.AddFaceItem, addNewListener: (Boolean, Int) -> Unit) {
            this.item.setOnClickListener { onAddFaceClick(addNewListener, item, it) }
            // The tile is selected only while adding is not limited.
            this.item.isSelected = !item.isLimited
        }
    }

    companion object {
        /**
         * These values are only compared with each other inside this adapter, so they just need to
         * differ.
         */
        private const val FACE_ID_VIEW_TYPE = 11
        private const val ADD_FACE_ID_VIEW_TYPE = 22
    }
}
