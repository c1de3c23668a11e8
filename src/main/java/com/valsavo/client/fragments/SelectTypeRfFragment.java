/*
 * Shows a list of RF device types and reports the one the user taps to the host activity.
 * `newInstance` stores type names in the arguments bundle. `onCreate` turns each name into a
 * `DeviceType` through `DeviceType.fromString`, and `onViewCreated` binds the resulting list to a
 * `ListView` through `RfTypeAdapter`, which gives each row an icon and label chosen by type. A row
 * click passes the `DeviceType` to the listener captured in `onAttach`, so the host context must
 * implement `OnRfTypeSelectListener`.
 */
package com.valsavo.client.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valsavo.client.R;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;

import java.util.ArrayList;

public class SelectTypeRfFragment extends Fragment {
    private static final String TYPES = "types";
    /**
     * Filled once in `onCreate` and handed by reference to the adapter, so the adapter draws
     * exactly what `onCreate` collected.
     */
    private ArrayList<DeviceType> mTypes = new ArrayList<>();

    /**
     * Set in `onAttach` from the host context and used by the row click handler.
     */
    private OnRfTypeSelectListener mListener;

    public interface OnRfTypeSelectListener {
        void onRfTypeSelected(DeviceType type);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws `ClassCastException` if the host context does not implement
        // `OnRfTypeSelectListener`, so the fragment cannot attach to any other host.
        mListener = (OnRfTypeSelectListener)context;
    }

    public static SelectTypeRfFragment newInstance(ArrayList<String> types) {
        Bundle args = new Bundle();
        args.putStringArrayList(TYPES, types);
        SelectTypeRfFragment fragment = new SelectTypeRfFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set here, once per creation, using the activity the fragment is already
        // attached to.
        getActivity().setTitle(getString(R.string.add_device_select_rf_type_title));

        ArrayList<String> types = null;
        if (getArguments() != null) {
            types = getArguments().getStringArrayList(TYPES);
        }
        // With no arguments or no stored list, `mTypes` stays empty and the list shows no rows.
        if (types != null) {
            for (String name: types) {
                final DeviceType type = DeviceType.fromString(name);
                // Names that `fromString` maps to null are dropped, so the list can be shorter
                // than the input. A name given twice yields two rows.
                if (type != null) {
                    mTypes.add(type);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_rf_type, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView listView = view.findViewById(R.id.listView);
        final RfTypeAdapter adapter = new RfTypeAdapter(view.getContext(), mTypes);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final DeviceType type = adapter.getItem(position);
                // Reports the tapped type by position in `mTypes`; the row id is not consulted.
                if (type != null) {
                    mListener.onRfTypeSelected(type);
                }
            }
        });
    }

    private static class RfTypeAdapter extends BaseAdapter {
        private final Context context;
        private final ArrayList<DeviceType> items;
        public RfTypeAdapter(Context context, ArrayList<DeviceType> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public DeviceType getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row has id 0; nothing here relies on ids, since clicks are resolved by
            // position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final DeviceType type = getItem(position);

            ViewHolder holder;
            // A fresh row is inflated only when there is no recycled view. Its `ViewHolder` is
            // stored as the tag so recycled rows skip the `findViewById` calls.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.select_rf_type_row, parent, false);

                holder.imageView = convertView.findViewById(R.id.img);
                holder.textView = convertView.findViewById(R.id.txt);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            // Each case picks a drawable and a string. `FloodSensorPlus` shares the flood label
            // with `FloodSensor` but uses a different icon.
            switch (type) {
                case SmokeSensor:
                    holder.imageView.setImageResource(R.drawable.type_smoke_sensor);
                    holder.textView.setText(context.getString(R.string.smoke_sensor));
                    break;
                case FloodSensor:
                    holder.imageView.setImageResource(R.drawable.type_water);
                    holder.textView.setText(context.getString(R.string.flood_sensor));
                    break;
                case BinarySensor:
                    holder.imageView.setImageResource(R.drawable.type_open);
                    holder.textView.setText(context.getString(R.string.binary_sensor));
                    break;
                case PirSensor:
                    holder.imageView.setImageResource(R.drawable.type_motion_sensor);
                    holder.textView.setText(context.getString(R.string.pir_sensor));
                    break;
                case GasSensor:
                    holder.imageView.setImageResource(R.drawable.type_gas);
                    holder.textView.setText(context.getString(R.string.gas_sensor));
                    break;
                case FloodSensorPlus:
                    holder.imageView.setImageResource(R.drawable.ic_water_active);
                    holder.textView.setText(context.getString(R.string.flood_sensor));
                    break;
                case RFTempHumiditySensor:
                    holder.imageView.setImageResource(R.drawable.ic_temphumid_active);
                    holder.textView.setText(context.getString(R.string.humidity_sensor));
                    break;
            }

            return convertView;
        }
    }

    /**
     * Caches a row's image and text views so `getView` can rebind a recycled row without looking
     * them up again.
     */
    private static class ViewHolder {
        ImageView imageView;
        TextView textView;
    }
}
