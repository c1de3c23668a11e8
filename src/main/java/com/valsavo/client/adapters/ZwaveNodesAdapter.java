/*
 * A RecyclerView adapter that shows one row per Z-Wave node: its id, role, type, inclusion state
 * and a failed marker. It keeps the caller's list as given, so the caller must call the notify
 * methods after changing it. Clicks and long clicks look up the node at the holder's current
 * adapter position and pass it to the listener.
 */
package com.valsavo.client.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valsavo.client.R;

import java.util.List;

import valsavo.tag.zwave.NodeInclusionType;
import valsavo.tag.zwave.NodeInfo;

public class ZwaveNodesAdapter extends RecyclerView.Adapter<ZwaveNodesAdapter.ViewHolder> {
    /**
     * Read directly in binding and in the click handlers, so it has to match what the adapter was
     * last told.
     */
    private final List<NodeInfo> items;
    private final NodeClickListener listener;

    public ZwaveNodesAdapter(List<NodeInfo> items, NodeClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zwave_node_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Every optional field is set on both branches, because a recycled holder may still show the
     * previous node's visibility and text.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        NodeInfo item = items.get(position);
        // Labels are fixed English text, not string resources.
        String id = "Node id: " + item.getNode_id();
        String role = "Role: " + item.getRole();
        String type = "Type: " + item.getType();
        NodeInclusionType inclusion_type = item.getInclusion_type();
        holder.id.setText(id);
        holder.role.setText(item.getRole());
        holder.role.setText(role);
        holder.type.setText(type);
        // A null inclusion type hides the field. The three listed values each set their own text.
        if (inclusion_type != null) {
            holder.inclusionType.setVisibility(View.VISIBLE);
            switch (inclusion_type) {
                case nitUnSecured:
                    holder.inclusionType.setText("Unsecured device");
                    break;
                case nitSecured:
                    holder.inclusionType.setText("Secured device");
                    break;
                case nitSecuredFailed:
                    holder.inclusionType.setText("Secure inclusion failed");
                    break;
            }
        } else {
            holder.inclusionType.setVisibility(View.GONE);
        }
        // A failed node shows the marker, and any other node hides it and clears its text.
        if (item.isFailed()) {
            holder.failed.setVisibility(View.VISIBLE);
            holder.failed.setText("failed");
        } else {
            holder.failed.setVisibility(View.GONE);
            holder.failed.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView id;
        final TextView role;
        final TextView type;
        final TextView failed;
        final TextView inclusionType;

        public ViewHolder(View itemView) {
            super(itemView);
            id = itemView.findViewById(R.id.nodeId);
            role = itemView.findViewById(R.id.nodeRole);
            type = itemView.findViewById(R.id.nodeType);
            failed = itemView.findViewById(R.id.failedNode);
            inclusionType = itemView.findViewById(R.id.inclusionType);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION occurs while the item is being removed or a layout is pending,
                    // and such clicks are ignored.
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        listener.onNodeClickListener(items.get(pos));
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returns true only when a node was passed on, which consumes the long click
                    // so no normal click follows.
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        listener.onNodeLongClickListener(itemView, items.get(pos));
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Both callbacks receive the NodeInfo itself, despite the parameter name; the long click also
     * gets the row view.
     */
    public interface NodeClickListener {
        void onNodeClickListener(NodeInfo nodeId);

        void onNodeLongClickListener(View view, NodeInfo nodeId);
    }
}
