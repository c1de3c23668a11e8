/*
 * Shows a list of Z-Wave NodeInfo entries in a RecyclerView and passes taps on them to a
 * caller-supplied listener. onCreateViewHolder inflates the item layout. onBindViewHolder fills
 * the id, type, role, inclusion and failed labels from the node at that position. Each ViewHolder
 * sets its click and long-click handlers once, when it is created, and both handlers look up the
 * node in the same items list that binding reads.
 */
package com.valsavo.client.modules.devices.zwave

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.R
import com.valsavo.client.databinding.ZwaveNodeItemBinding
import com.valsavo.client.utils.inflate
import valsavo.tag.zwave.NodeInclusionType
import valsavo.tag.zwave.NodeInfo

class ZwaveNodesAdapter(private val items: List<NodeInfo>, private val listener: NodeClickListener) : RecyclerView.Adapter<ZwaveNodesAdapter.ViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val node = items[position]
        val nodeId = "Node id: ${node.node_id.toInt()}"
        val devType = "Type: ${node.type}"
        val role = "Role: ${node.role}"
        val inclusionType = node.inclusion_type

        holder.binding.nodeId.text = nodeId
        holder.binding.nodeRole.text = node.role
        holder.binding.nodeRole.text = role
        holder.binding.nodeType.text = devType

        // When inclusion_type is null the whole inclusion row is hidden, so no text is set for it.
        if (inclusionType != null) {
            holder.binding.inclusionType.visibility = View.VISIBLE
            when (inclusionType) {
                NodeInclusionType.nitUnSecured -> holder.binding.inclusionType.text = "Unsecured device"
                NodeInclusionType.nitSecured -> holder.binding.inclusionType.text = "Secured device"
                NodeInclusionType.nitSecuredFailed -> holder.binding.inclusionType.text = "Secure inclusion failed"
                else -> {}
            }
        } else {
            holder.binding.inclusionType.visibility = View.GONE
        }

        // Показываем или скрываем отметку вывалившейся ноды
        if (node.isFailed) {
            holder.binding.failedNode.visibility = View.VISIBLE
            holder.binding.failedNode.text = "failed"
        } else {
            holder.binding.failedNode.visibility = View.GONE
            // The text is cleared as well as the view being hidden, so a recycled holder keeps no
            // label from a failed node it showed before.
            holder.binding.failedNode.text = ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflate(R.layout.zwave_node_item))

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // The delegate binds the item layout to this holder's itemView, so every bind reuses the
        // same view references.
        private val bindingDelegate = viewBinding(ZwaveNodeItemBinding::class.java)
        val binding by bindingDelegate

        init {
            itemView.setOnClickListener {
                // The position is read when the tap happens, not stored at bind time, because a
                // recycled holder may by then show a different node. It is NO_POSITION while the
                // holder is being removed or a layout is pending, and then the tap is ignored.
                val index = adapterPosition
                if (index != RecyclerView.NO_POSITION) {
                    listener.onNodeClickListener(items[index])
                }
            }
            itemView.setOnLongClickListener {
                val index = adapterPosition
                if (index != RecyclerView.NO_POSITION) {
                    listener.onNodeLongClickListener(itemView, items[index])
                    // Returning true consumes the long press, so no ordinary click follows it.
                    // Returning false lets the touch go on as usual.
                    true
                } else {
                    false
                }
            }
        }
    }

    interface NodeClickListener {
        fun onNodeClickListener(info: NodeInfo?)
        fun onNodeLongClickListener(v: View?, info: NodeInfo?)
    }
}
