/*
 * Binds a directory row: Coil loads the directory icon and a fixed arrow drawable, string
 * resources fill the title and description, and the adapter calls rotationArrow after each toggle.
 */
package com.valsavo.client.modules.settings.app.faq.ui.recycler

import coil.imageLoader
import coil.request.ImageRequest
import com.valsavo.client.R
import com.valsavo.client.databinding.FaqDirectoryBinding
import com.valsavo.client.modules.settings.app.faq.data.FaqDirectory

class FaqDirectoriesHolder(private val binding: FaqDirectoryBinding)
    : BaseFaqHolder<FaqDirectory>(binding.root) {

    override fun bind(item: FaqDirectory) {
        val imageLoader = binding.iconDirectory.context.imageLoader
        val request = ImageRequest.Builder(binding.iconDirectory.context)
            .data(item.icon)
            .target(binding.iconDirectory)
            .build()
        imageLoader.enqueue(request)
        binding.titleDirectory.text = binding.root.context.getString(item.title)
        binding.descriptionDirectory.text = binding.root.context.getString(item.description)

        val arrowImageLoader = binding.iconArrow.context.imageLoader
        val arrowRequest = ImageRequest.Builder(binding.iconArrow.context)
            .data(R.drawable.ic_arrow_right_24)
            .target(binding.iconArrow)
            .build()
        arrowImageLoader.enqueue(arrowRequest)


        // Each bind resets the arrow to 90 degrees, the collapsed angle, whatever item.isCollapsed
        // says.
        binding.iconArrow.rotation = 90f

    }

    /**
     * Collapsed turns the arrow to 90 degrees and expanded turns it to 270, over 200 ms.
     */
    fun rotationArrow(isCollapsed: Boolean) {
        binding.iconArrow.animate()
            .rotation(if (isCollapsed) 90F else 270F)
            .setDuration(200)
            .start()
    }
}
