/*
 * Shows a grid of icons filtered from the DeviceView constants and hands back the one the user
 * taps. onCreate builds the filtered list and gives it, with the current value, to the inner
 * adapter. Each row holder calls onIconChosen on the outer activity, which sets the result and
 * closes the screen.
 */
package com.valsavo.client.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valsavo.client.R;
import com.valsavo.client.base.BaseActivity;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full icon chooser. Lists the icons offered for devices, or for scenarios when opened with
 * forScenario, with the current one checked. A tap returns the chosen DeviceView value under
 * EXTRA_DEVICE_VIEW_VALUE with RESULT_OK; leaving without a choice reports RESULT_CANCELED.
 */
public class DeviceIconActivity extends BaseActivity {

    /**
     * The same key carries the current value in and the chosen value out, so callers read the
     * answer under the key they sent.
     */
    public static final String EXTRA_DEVICE_VIEW_VALUE = "com.valsavo.client.deviceview.value";
    private static final String EXTRA_FOR_SCENARIO = "com.valsavo.client.deviceview.scenario";
    /**
     * Four columns; for example, 10 icons fill two full rows and two cells of a third.
     */
    private static final int SPAN_COUNT = 4;

    /**
     * Uses the device icon set, not the scenario set.
     */
    public static Intent createIntent(Context context, int deviceViewValue) {
        return createIntent(context, deviceViewValue, false);
    }

    public static Intent createIntent(Context context, int deviceViewValue, boolean forScenario) {
        return new Intent(context, DeviceIconActivity.class)
                .putExtra(EXTRA_DEVICE_VIEW_VALUE, deviceViewValue)
                .putExtra(EXTRA_FOR_SCENARIO, forScenario);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_icon);
        initDefaultToolbar(R.string.Devices_settings_all_icons);
        // Gives -1 when the extra is absent; unless some DeviceView has the value -1, no icon is
        // then checked.
        int deviceViewValue = getIntent().getIntExtra(EXTRA_DEVICE_VIEW_VALUE, -1);
        boolean forScenario = getIntent().getBooleanExtra(EXTRA_FOR_SCENARIO, false);
        List<DeviceView> deviceViews = new ArrayList<>();
        // Keeps the declaration order of DeviceView, which sets the grid order; with forScenario
        // true, only constants whose isForScenarios returns true are kept.
        for (DeviceView deviceView : DeviceView.values()) {
            if (forScenario ? deviceView.isForScenarios() : deviceView.isForDevices()) {
                deviceViews.add(deviceView);
            }
        }
        RecyclerView iconsList = findViewById(R.id.icons_list);
        iconsList.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        iconsList.setAdapter(new IconAdapter(deviceViews, deviceViewValue));
        // Set before any tap so the result is defined even if the user leaves at once;
        // onIconChosen later overwrites it with OK and data.
        setResult(RESULT_CANCELED);
    }

    /**
     * Sends back the constant's int value, matching the int the caller passed to createIntent.
     */
    private void onIconChosen(DeviceView deviceView) {
        Intent data = new Intent();
        data.putExtra(EXTRA_DEVICE_VIEW_VALUE, deviceView.getValue());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected boolean hasModalWindowMode() {
        return true;
    }

    private class IconAdapter extends RecyclerView.Adapter<IconAdapter.ViewHolder> {

        /**
         * The holders look up the tapped item here by adapter position; this class never changes
         * the list after construction.
         */
        private final List<DeviceView> mDeviceViews;
        private final int mDeviceViewValue;

        IconAdapter(List<DeviceView> deviceViews, int deviceViewValue) {
            mDeviceViews = deviceViews;
            mDeviceViewValue = deviceViewValue;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_device_icon, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            DeviceView deviceView = mDeviceViews.get(position);
            // Every cell shows the inactive drawable; the current choice is marked only by the
            // check icon.
            holder.mIcon.setImageResource(deviceView.getResNoActive());
            // Set in both directions because holders are recycled: one that showed the check for a
            // previous position must hide it now.
            holder.mCheckIcon.setVisibility(deviceView.getValue() == mDeviceViewValue ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return mDeviceViews.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private final ImageView mIcon;
            private final ImageView mCheckIcon;

            ViewHolder(View itemView) {
                super(itemView);
                mIcon = itemView.findViewById(R.id.device_icon);
                mCheckIcon = itemView.findViewById(R.id.device_icon_check);
                // The whole cell is the tap target, not just the icon.
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // NO_POSITION occurs while the item is being removed or the adapter is updating;
                // the tap is then ignored so no stale index is looked up.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onIconChosen(mDeviceViews.get(position));
                }
            }
        }
    }
}
