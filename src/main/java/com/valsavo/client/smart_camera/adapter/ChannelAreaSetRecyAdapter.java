/*
 * Binds a list of DefenceArea records to list rows, showing each area's name and an icon chosen by
 * its eflag code. When the list is not empty, one extra shadow row follows the last real area.
 * getCount, getItemViewType and getView agree on that layout: positions below the list size are
 * normal rows, and the position equal to the size is the shadow row. A long press on a normal row
 * passes the area and its position to the ChannelAreaListener set through setChannelAreaListener.
 * The list is held by reference, so callers change it and then call updateAll or updateByPosition
 * to rebind.
 */
package com.valsavo.client.smart_camera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsavo.client.R;
import com.valsavo.client.smart_camera.data.DefenceArea;
import com.valsavo.client.smart_camera.data.Prepoint;

import java.util.List;

public class ChannelAreaSetRecyAdapter extends BaseAdapter {
    private Context mContext;
    private List<DefenceArea> channel;
    private Prepoint prepoint;
    private boolean isShowPosition = false;

    /**
     * Tags that mark which layout a recycled view holds; getView compares tags by reference
     * against these same String objects, so a view's tag must be set from these fields.
     */
    private String USUAL_VIEW = "0";
    private String SHADOW_VIEW = "1";

    /**
     * Receives row actions; of its methods, only showPopUpMenu is called in this adapter.
     */
    private ChannelAreaListener channelAreaListener;

    public interface ChannelAreaListener {

        public void changeChannelAreaName(int areaId, int position);

        public void changeIcon(int iconId, int position);

        public void channelAreaSwitch(DefenceArea area, int position);

        public void deleteChannelArea(DefenceArea area, int position);

        public void showPopUpMenu(View view, DefenceArea area, int position);
    }

    /**
     * Shared across calls: getView overwrites it with the icon of whichever row it bound last.
     */
    private ImageView icon;

    public ChannelAreaSetRecyAdapter(Context context, List<DefenceArea> channel) {
        mContext = context;
        this.channel = channel;
    }

    // A non-empty list gets one extra trailing shadow item
    @Override
    public int getCount() {
        // An empty list yields no rows at all, not a lone shadow row; with three areas the count
        // is four.
        if (channel.size() == 0)
            return 0;
        return channel.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The shadow position, equal to the list size, has no backing area, so it returns null.
        if (position >= channel.size())
            return null;
        return channel.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is returned only when position equals the list size; with three areas, positions
        // 0 to 2 are type 0 and position 3 is type 1.
        if (position == 0 || position != channel.size())
            return 0;
        else
            return 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Shadow rows carry no data, so a recycled shadow view is returned as is.
        if (getItemViewType(position) == 1) {
            // A missing recycled view, or one holding the other layout, forces a fresh inflate.
            if (convertView == null || convertView.getTag() != SHADOW_VIEW) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.shadow_listitem_sensor, null);
                convertView.setTag(SHADOW_VIEW);
            }
            return convertView;
        } else {
            if (convertView == null || convertView.getTag() != USUAL_VIEW) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sensers_chinacam, null);
                convertView.setTag(USUAL_VIEW);
            }
            final LinearLayout ll_item_senser = (LinearLayout) convertView.findViewById(R.id.ll_item_senser);
            final TextView name_senser = (TextView) convertView.findViewById(R.id.name_senser);
            icon = (ImageView) convertView.findViewById(R.id.icon);

            // Normal rows are rebound in full on every call, because a recycled view may still
            // show another area.
            name_senser.setText(channel.get(position).getName());
            int state = channel.get(position).getState();
            switch (state) {
                case -1:
                    break;
                case 0:
                    channel.get(position).setState(0);
                    break;
                case 1:
                    channel.get(position).setState(1);
                    break;
            }
            // eflag picks the icon: codes 6 and 12 both show the window image, and any code
            // outside 0 to 16 falls back to unknown_device. The order matches the icon table in
            // HorizontalPagerAdapter.
            switch (channel.get(position).getEflag()) {
                case 0:
                    icon.setImageResource(R.drawable.unknown_device);
                    break;
                case 1:
                    icon.setImageResource(R.drawable.socket);
                    break;
                case 2:
                    icon.setImageResource(R.drawable.ventilator);
                    break;
                case 3:
                    icon.setImageResource(R.drawable.warm_floor);
                    break;
                case 4:
                    icon.setImageResource(R.drawable.dimmer);
                    break;
                case 5:
                    icon.setImageResource(R.drawable.door);
                    break;
                case 6:
                    icon.setImageResource(R.drawable.window);
                    break;
                case 7:
                    icon.setImageResource(R.drawable.smoke);
                    break;
                case 8:
                    icon.setImageResource(R.drawable.water);
                    break;
                case 9:
                    icon.setImageResource(R.drawable.temp);
                    break;
                case 10:
                    icon.setImageResource(R.drawable.motion_sensor);
                    break;
                case 11:
                    icon.setImageResource(R.drawable.light_sensor);
                    break;
                case 12:
                    icon.setImageResource(R.drawable.window);
                    break;
                case 13:
                    icon.setImageResource(R.drawable.blinds);
                    break;
                case 14:
                    icon.setImageResource(R.drawable.gate);
                    break;
                case 15:
                    icon.setImageResource(R.drawable.gas_sensor);
                    break;
                case 16:
                    icon.setImageResource(R.drawable.light);
                    break;
                default:
                    icon.setImageResource(R.drawable.unknown_device);
                    break;
            }
            // The listener is replaced on each bind so it captures this call's position, and a
            // recycled row reports its current area. If channelAreaListener was never set, a long
            // press throws NullPointerException. Returning true consumes the press.
            ll_item_senser.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    channelAreaListener.showPopUpMenu(v,channel.get(position), position);
                    return true;
                }
            });

        }
        return convertView;
    }

    public void updateAll() {
        notifyDataSetChanged();
    }

    /**
     * posi is not used; every row is rebound, the same as updateAll.
     */
    public void updateByPosition(int posi) {
        notifyDataSetChanged();
    }

    public void setChannelAreaListener(ChannelAreaListener channelAreaListener) {
        this.channelAreaListener = channelAreaListener;
    }

    public void setIsShowPosition(boolean isShowPosition) {
        this.isShowPosition = isShowPosition;
    }
}
