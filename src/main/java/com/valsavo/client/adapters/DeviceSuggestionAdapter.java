/*
 * Supplies SmartDevice suggestions to the material search bar's suggestion list, showing each
 * device's icon and title in an item_new_device_suggestion row. Taps are reported to an optional
 * ListItemListener along with the device and its position.
 */
package com.valsavo.client.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mancj.materialsearchbar.adapter.SuggestionsAdapter;
import com.valsavo.client.R;
import com.valsavo.client.adapters.interfaces.ListItemListener;
import com.valsavo.client.model.entity.SmartDevice;

public class DeviceSuggestionAdapter extends SuggestionsAdapter<SmartDevice,
        DeviceSuggestionAdapter.SuggestionHolder> {


    /**
     * Optional; taps do nothing while it is null.
     */
    private ListItemListener<SmartDevice> listItemListener;

    public DeviceSuggestionAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    public void setListItemListener(ListItemListener<SmartDevice> listItemListener) {
        this.listItemListener = listItemListener;
    }

    @Override
    public void onBindSuggestionHolder(final SmartDevice suggestion, SuggestionHolder holder, int position) {
        // The whole row is the click target, because root is the item view itself.
        holder.root.setOnClickListener(v -> {
            if (listItemListener != null) {
                listItemListener.onListItemClick(suggestion, position);
            }
        });
        holder.icon.setImageResource(suggestion.getIcon());
        holder.title.setText(suggestion.getTitle());
    }

    @Override
    public int getSingleViewHeight() {
        // Reported to the suggestions library as the height of one suggestion row.
        return 64;
    }

    @Override
    public SuggestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.item_new_device_suggestion, parent, false);
        return new SuggestionHolder(view);
    }

    static class SuggestionHolder extends RecyclerView.ViewHolder {
        protected View root;
        protected TextView title;
        protected ImageView icon;

        public SuggestionHolder(View itemView) {
            super(itemView);
            root = itemView;
            title = (TextView) itemView.findViewById(R.id.title);
            icon = (ImageView) itemView.findViewById(R.id.icon);
        }
    }
}
