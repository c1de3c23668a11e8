/*
 * Supplies list rows for a list of devices; each row shows the device's inactive icon, its name
 * and its room's localized name.
 */
package com.valsavo.client.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsavo.client.R;
import com.valsavo.client.devices.RealDevice;

import java.util.ArrayList;

public class AlertDeleteAdapter extends BaseAdapter {

        private ArrayList<RealDevice> data;
        private LayoutInflater inflater;

        public AlertDeleteAdapter(Context context, ArrayList<RealDevice> data){
            this.data = data;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount(){
            return data.size();
        }

        @Override
        public Object getItem(int position){
            return data.get(position);
        }

        @Override
        public long getItemId(int position){
            // Positions double as ids, so ids follow the list's current order.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so rows are never
            // recycled.
            View viewItem = inflater.inflate(R.layout.alertlist_item, parent, false);
            ImageView imgIcon = (ImageView)viewItem.findViewById(R.id.imgIcon);
            TextView deviceName = (TextView) viewItem.findViewById(R.id.textDeviceName);
            TextView roomName = (TextView) viewItem.findViewById(R.id.textIpAddress);
            imgIcon.setImageResource(data.get(position).getDeviceView().getResNoActive());
            deviceName.setText(data.get(position).getDeviceName());
            // The room name goes into the view with id textIpAddress; getRoom() must return
            // non-null for every device.
            roomName.setText(data.get(position).getRoom().getLocalizeName());
            return viewItem;
        }
    }
