/*
 * Shows a list of drawables as same-sized square icons in a RecyclerView. Each row is a bare
 * ImageView built in code, and the icon size is set on every bind. All rows share one click
 * callback and one long-click callback, and neither gets a position or item, so the caller learns
 * only that some icon was tapped. Binding loads the drawable through Coil without blocking.
 */
package com.valsavo.client.modules.devices_screen.dashboard_adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.theme.R
import com.valsavo.client.utils.AndroidUtils

internal class DashboardScenariosIconsAdapter(
    private val items: List<Drawable>,
    private val onItemClick: () -> Unit,
    private val onLongItemClick: () -> Unit
) : RecyclerView.Adapter<DashboardScenariosIconsAdapter.DashboardScenariosIconsViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: DashboardScenariosIconsViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardScenariosIconsViewHolder {
        // The view is made in code from the parent's context, and its layout params are set later
        // in bind.
        return DashboardScenariosIconsViewHolder(ImageView(parent.context), onItemClick, onLongItemClick)
    }

    internal class DashboardScenariosIconsViewHolder(
        itemView: View,
        private val onItemClick: () -> Unit,
        private val onLongItemClick: () -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        fun bind(icon: Drawable) {
            itemView.setOnClickListener {
                onItemClick()
            }

            itemView.setOnLongClickListener {
                onLongItemClick()

                // Returning true consumes the long press, so the plain click listener does not
                // also fire for it.
                return@setOnLongClickListener true
            }

            (itemView as? ImageView)?.let {
                // Coil runs the request in the background, so the image may appear after bind
                // returns.
                val imageLoader = Coil.imageLoader(it.context)
                val request = ImageRequest.Builder(it.context)
                    .data(icon)
                    .target(it)
                    .build()
                imageLoader.enqueue(request)
            }

            // Both sides use the same dimension, so the icon stays square. The size is read
            // through the application context, not the view's own context.
            val params = RelativeLayout.LayoutParams(
                with(AndroidUtils) { ValsavoApplication.context.px(R.dimen.spacing_4xl) },
                with(AndroidUtils) { ValsavoApplication.context.px(R.dimen.spacing_4xl) }
            )

            params.addRule(RelativeLayout.CENTER_VERTICAL)

            (itemView as? ImageView)?.layoutParams = params
        }
    }
}
