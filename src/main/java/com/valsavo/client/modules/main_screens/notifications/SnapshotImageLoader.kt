/*
 * Loads a notification's snapshot URL into the given view through Coil's shared loader. enqueue
 * returns at once, and the image is set on the view when the request completes.
 */
package com.valsavo.client.modules.main_screens.notifications

import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.valsavo.client.database.entities.Notification
import com.valsavo.client.ui.view.fullscreen_image_view.ImageLoader

internal class SnapshotImageLoader : ImageLoader<Notification> {
    override fun loadImage(imageView: ImageView, imageHolder: Notification) {
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(imageHolder.data.snapshotUrl)
            .target(imageView)
            .build()
        imageLoader.enqueue(request)
    }
}
