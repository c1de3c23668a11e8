/*
 * Shows device icons in a RecyclerView, marking with a check the one whose value equals the
 * selected value, and giving the last cell a "more" icon. A tap on a regular cell reports its
 * DeviceView to the listener, stores its value as the new selection and rebinds every cell so the
 * check moves; a tap on the last cell only calls recyclerViewListLastClicked. The adapter holds
 * the list it is given, not a copy, so clearAdapter and addAll change the caller's list.
 */
package com.valsavo.client.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsavo.client.R;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView;

import java.util.List;

/**
 * Данный класс является адаптером для recyclerview.
 */
public class CheckImageAdapter extends RecyclerView.Adapter<CheckImageAdapter.ViewHolder> {

    /**
     * The element at the last index is never drawn as its own icon; its slot shows the "more"
     * image.
     */
    private List<DeviceView> mDeviceViews;
    /**
     * Value of the selected DeviceView, compared with DeviceView.getValue when binding.
     */
    private int mDeviceViewValue;
    private RecyclerViewClickListener sItemListener;

    public void setItemListener(RecyclerViewClickListener sItemListener) {
        this.sItemListener = sItemListener;
    }

    public void setDeviceViewValue(int deviceViewValue) {
        mDeviceViewValue = deviceViewValue;
    }

    public void setDeviceViews(List<DeviceView> deviceViews) {
        mDeviceViews = deviceViews;
    }

    public CheckImageAdapter(List<DeviceView> deviceViews, int deviceViewValue, final RecyclerViewClickListener itemListener) {
        this.sItemListener = itemListener;
        mDeviceViews = deviceViews;
        mDeviceViewValue = deviceViewValue;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // For a list of four entries, positions 0 to 2 show device icons and position 3 shows the
        // more icon with the check hidden.
        if (position == mDeviceViews.size() - 1) {
            //последняя ячейка - переход в список иконок
            holder.mIcon.setImageResource(R.drawable.body_devices_more);
            holder.mCheckIcon.setVisibility(View.GONE);
        } else {
            DeviceView dv = mDeviceViews.get(position);
            holder.mIcon.setImageResource(dv.getResNoActive());
            if ((dv.getValue() == mDeviceViewValue) && (position != mDeviceViews.size() - 1)) {
                holder.mCheckIcon.setVisibility(View.VISIBLE);
            } else {
                // Hiding the check explicitly matters because a recycled holder may still show it
                // from an earlier binding.
                holder.mCheckIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDeviceViews.size();
    }

    public void clearAdapter() {
        // Чистим источник данных
        mDeviceViews.clear();
    }

    public void addAll(List<DeviceView> deviceViewsList) {
        mDeviceViews.addAll(deviceViewsList);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView mCheckIcon;
        private ImageView mIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            mIcon = (ImageView) itemView.findViewById(R.id.body_devices_icon);
            mCheckIcon = (ImageView) itemView.findViewById(R.id.img_check);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is NO_POSITION when the holder has no current position, and such
            // taps are dropped.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                if (position == mDeviceViews.size() - 1) {
                    if (sItemListener != null) {
                        sItemListener.recyclerViewListLastClicked();
                    }
                } else {
                    DeviceView deviceView = mDeviceViews.get(position);
                    if (sItemListener != null) {
                        sItemListener.recyclerViewListClicked(deviceView);
                    }
                    setDeviceViewValue(deviceView.getValue());
                    // Every cell is rebound because the previously checked cell is not tracked and
                    // must lose its check.
                    notifyItemRangeChanged(0, mDeviceViews.size());
                }
            }
        }
    }

    public interface RecyclerViewClickListener {
        void recyclerViewListLastClicked();

        void recyclerViewListClicked(DeviceView deviceView);
    }
}
