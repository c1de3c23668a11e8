/*
 * Shows discovered cameras in a ListView, one row per FoundedCamera, with its IP address and
 * model. Rows are recycled through a ViewHolder stored in the view tag. A tap on the row layout is
 * passed back to the ListView as an item click, so the list's own item click listener handles the
 * choice.
 */
package com.valsavo.client.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valsavo.client.R;

import java.util.ArrayList;
import java.util.List;

import valsavo.tag.homebuilder.FoundedCamera;

public class FoundedCameraAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The caller's list is kept by reference, so add, addAll and clear change that same list; none
     * of them notifies the ListView.
     */
    private ArrayList<FoundedCamera> items;

    public FoundedCameraAdapter(Context context, ArrayList<FoundedCamera> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FoundedCamera getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports ID 0, which is also the ID passed with the forwarded click.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final FoundedCamera item = getItem(position);
        final ViewHolder holder;

        // A new row is inflated only when there is no view to recycle; a recycled view carries its
        // holder in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.auto_founded_camera_row,
                    parent, false);

            holder.ip = (TextView) convertView.findViewById(R.id.founded_camera_ip);
            holder.cameraModel = (TextView) convertView.findViewById(R.id.founded_camera_model);
            holder.ltFoundedCamera = convertView.findViewById(R.id.lt_founded_camera);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.ip.setText(item.getIp_address());
        holder.cameraModel.setText(item.getModel());
        // parent is cast to ListView, so this adapter only works inside a ListView; the tap is
        // turned into an item click for the same position.
        holder.ltFoundedCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ListView) parent).performItemClick(v, position, 0);
            }
        });

        return convertView;
    }

    public void add(FoundedCamera item) { this.items.add(item); }
    public void addAll(List<FoundedCamera> items) { this.items.addAll(items); }
    public void clear() { this.items.clear(); }

    private static class ViewHolder {
        TextView ip;
        TextView cameraModel;
        View ltFoundedCamera;
    }
}
