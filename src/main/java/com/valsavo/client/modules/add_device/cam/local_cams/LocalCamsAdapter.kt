/*
 * Shows found cameras in a RecyclerView. Each row displays a camera's naturalId and IP address,
 * and a tap passes that naturalId to the listener given at construction. Rows are inflated from
 * item_local_cam and filled through a view binding held by each view holder.
 */
package com.valsavo.client.modules.add_device.cam.local_cams

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.R
import com.valsavo.client.databinding.ItemLocalCamBinding
import com.valsavo.client.utils.inflate

class LocalCamsAdapter(
	private val clickListener: (String) -> Unit,
) : RecyclerView.Adapter<LocalCamsAdapter.CamViewHolder>() {

	/**
	 * Assigning a new list does not notify the adapter, so the code that sets it must trigger the
	 * refresh itself.
	 */
	var items: List<CamItem> = emptyList()

	override fun getItemCount(): Int = items.size

	override fun onBindViewHolder(holder: CamViewHolder, position: Int) {
		val item = items[position]
		holder.fill(item.naturalId, item.ipAddress)
		// The listener is set on every bind, so a recycled row reports the id of the item it now
		// shows.
		holder.itemView.setOnClickListener { clickListener(item.naturalId) }
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
		CamViewHolder(parent.inflate(R.layout.item_local_cam))

	class CamViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		private val binding by viewBinding(ItemLocalCamBinding::class.java)

		fun fill(name: String, ipAddress: String) {
			binding.name.text = name
			binding.ipAddress.text = ipAddress
		}
	}
}
