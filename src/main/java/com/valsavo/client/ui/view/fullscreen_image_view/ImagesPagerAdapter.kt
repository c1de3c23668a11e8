/*
 * Turns a list of images into pager pages, where each page is a PhotoView that the supplied
 * ImageLoader fills with the item at the page's position. Every holder ever created is kept in
 * viewHolders, so zoom queries and resets for a page look for the holder whose recorded position
 * matches. updateImages swaps in the new list and asks the pager to rebind its pages.
 */
package com.valsavo.client.ui.view.fullscreen_image_view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.valsavo.client.ui.view.photoview.PhotoView

class ImagesPagerAdapter<T>(
    private val context: Context,
    _images: List<T>,
    private val imageLoader: ImageLoader<T>
) : RecyclingPagerAdapter<ImagesPagerAdapter<T>.ViewHolder>() {

    private var images: List<T> = _images

    /**
     * Holders are added on creation and never removed, so more than one may report the same
     * position; the lookups below take the first match.
     */
    private val viewHolders = mutableListOf<ViewHolder>()

    override fun getItemCount(): Int = images.size

    /**
     * If no holder is showing that position, the page counts as not scaled.
     */
    fun isScaled(position: Int): Boolean =
        viewHolders.firstOrNull { it.getPosition() == position }?.isScaled() ?: false

    fun resetScale(position: Int): Unit? =
        viewHolders.firstOrNull { it.getPosition() == position }?.resetScale()

    fun updateImages(images: List<T>) {
        this.images = images
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val photoView = PhotoView(context).apply {
            isEnabled = true
            // While the image is dragged, the parent pager may take over at the image's edge only
            // when scale is exactly 1, so a zoomed image pans instead of turning the page.
            setOnViewDragListener { _, _ ->
                setAllowParentInterceptOnEdge(scale == 1f)
            }
        }
        return ViewHolder(photoView).also {
            viewHolders.add(it)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclingPagerAdapter.ViewHolder(itemView) {

        private val photoView: PhotoView = itemView as PhotoView

        fun bind(position: Int) {
            setPosition(position)
            imageLoader.loadImage(photoView, images[position])
        }

        /**
         * Compares against 1, while resetScale goes back to minimumScale.
         */
        fun isScaled(): Boolean = photoView.scale > 1

        fun resetScale() {
            photoView.setScale(photoView.minimumScale, true)
        }
    }
}
