package com.valsavo.client.ui.view.fullscreen_image_view

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.valsavo.client.R
import com.valsavo.client.databinding.ViewImageViewerBinding

/**
 * Fullscreen pager over the images of [TransitionData], shown as a dialog with the
 * AlertDialogFullscreenImageViewer theme. The overlay view lies over the images, and a tap on an
 * image hides or shows it when it is an [OverlayVisibilityListener]. The transition view (the
 * preview the shown image comes from) stays hidden while the viewer is open.
 */
class FullscreenImageViewerDialog<T>(
    context: Context,
    private val transitionData: TransitionData<T>
) {

    private val binding = ViewImageViewerBinding.inflate(LayoutInflater.from(context))
    private var transitionView: ImageView? = transitionData.transitionView
    private var overlayShown = true

    private val dialog = Dialog(context, R.style.AlertDialogFullscreenImageViewer).apply {
        setContentView(binding.root)
        // Back and close() both end here.
        setOnDismissListener {
            transitionView?.visibility = View.VISIBLE
            transitionData.onDismissListener?.onDismiss()
        }
    }

    init {
        binding.backgroundView.setBackgroundColor(
            ContextCompat.getColor(context, R.color.backgroundFullscreenImageViewer)
        )
        binding.transitionImageContainer.visibility = View.GONE
        binding.transitionImageView.visibility = View.GONE
        binding.imagesPager.adapter = ImagesAdapter()
        binding.imagesPager.currentItem = transitionData.startPosition
        binding.imagesPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                transitionData.imageChangeListener?.onImageChange(position)
            }
        })
        transitionData.overlayView?.let {
            binding.rootContainer.addView(
                it,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
    }

    /**
     * With animate, the viewer fades in.
     */
    fun show(animate: Boolean) {
        transitionView?.visibility = View.INVISIBLE
        if (animate) {
            binding.root.alpha = 0f
            dialog.show()
            binding.root.animate().alpha(1f).setDuration(ANIMATION_DURATION).start()
        } else {
            dialog.show()
        }
    }

    fun close() {
        dialog.dismiss()
    }

    /**
     * The preview of the image now shown: it is hidden instead of the previous one.
     */
    fun updateTransitionImage(imageView: ImageView) {
        transitionView?.visibility = View.VISIBLE
        transitionView = imageView
        if (dialog.isShowing) imageView.visibility = View.INVISIBLE
    }

    private fun toggleOverlay() {
        val overlay = transitionData.overlayView as? OverlayVisibilityListener ?: return
        if (overlayShown) overlay.hideOverlay() else overlay.showOverlay()
        overlayShown = !overlayShown
    }

    private inner class ImagesAdapter : PagerAdapter() {
        override fun getCount(): Int = transitionData.images.size

        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            ImageView(container.context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                setOnClickListener { toggleOverlay() }
                container.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                transitionData.imageLoader.loadImage(this, transitionData.images[position])
            }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }
    }

    private companion object {
        const val ANIMATION_DURATION = 200L
    }
}
