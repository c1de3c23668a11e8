/*
 * Shows Room items in a ListView, one swipeable row each, and reports taps on a row, its edit
 * button or its delete button to a single OnRoomActionsListener by position. getView reuses rows
 * through a ViewHolder kept in the view's tag and locks swiping for rooms that Room.isDefaultRoom
 * accepts. It shows the check image only when the list marks the row checked and
 * setShowCheckMark(true) has been called. The room whose getLocalizeName equals the name given to
 * setRoomName is marked checked in the list as its row is drawn.
 */
package com.valsavo.client.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.valsavo.client.R;
import com.valsavo.client.onModuleCommand.deviceNative.Room;

public class RoomAdapter extends ArrayAdapter<Room> {

    private String roomName;
    private boolean showCheckMark;
    private OnRoomActionsListener onRoomSelectedListener;

    public RoomAdapter(Context context) {
        super(context, R.layout.rooms_item);
        showCheckMark = false;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Room room = getItem(position);
        ViewHolder viewHolder; // view lookup cache stored in tag
        // The parent is cast to ListView, so the adapter works only inside a ListView; that list's
        // checked state drives the check image.
        final ListView listView = (ListView) parent;
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = li.inflate(R.layout.rooms_item, parent, false);
            viewHolder.name = (TextView) convertView.findViewById(R.id.title);
            viewHolder.checkImage = (ImageView) convertView.findViewById(R.id.checkImg);
            viewHolder.editRoomBtn = (ImageView) convertView.findViewById(R.id.editButton);
            viewHolder.deleteRoomBtn = (ImageView) convertView.findViewById(R.id.deleteButton);
            viewHolder.roomDataContainer = (LinearLayout) convertView.findViewById(R.id.roomDataContainer);
            viewHolder.swipeRevealLayout = (SwipeRevealLayout) convertView.findViewById(R.id.swipeLayout);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        boolean isDefaultRoom = Room.isDefaultRoom(room.getName());
        // Default rooms cannot be dragged open, so their edit and delete buttons stay out of
        // reach.
        viewHolder.swipeRevealLayout.setLockDrag(isDefaultRoom);

        // Listeners are set again on each bind, so a reused row reports the position it now shows,
        // not the one it was created for.
        viewHolder.roomDataContainer.setOnClickListener(view -> {
            if (onRoomSelectedListener != null) onRoomSelectedListener.onRoomSelected(position);
        });

        viewHolder.editRoomBtn.setOnClickListener(view -> {
            // Edit closes the row with animation and delete closes it at once; each handler checks
            // the listener for null because it may never have been set.
            viewHolder.swipeRevealLayout.close(true);
            if ( onRoomSelectedListener != null) onRoomSelectedListener.onRoomEdited( position );
        });

        viewHolder.deleteRoomBtn.setOnClickListener(view -> {
            viewHolder.swipeRevealLayout.close(false);
            if (onRoomSelectedListener != null) onRoomSelectedListener.onRoomDeleted(position);
        });

        // The image is visible only when both conditions hold: a checked row with showCheckMark
        // false stays INVISIBLE, which keeps its space so the text does not shift.
        viewHolder.checkImage.setVisibility(!listView.isItemChecked(position) || !showCheckMark ? View.INVISIBLE : View.VISIBLE);

        viewHolder.name.setText(room.getTrueName(getContext()));

        // The check image above was set before this call, so it reflects the checked state as it
        // stood when this row was bound.
        if (room.getLocalizeName().equals(roomName)) listView.setItemChecked(position, true);

        return convertView;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setShowCheckMark(boolean showCheckMark) {
        this.showCheckMark = showCheckMark;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setOnRoomSelectedListener(OnRoomActionsListener onRoomSelectedListener) {
        this.onRoomSelectedListener = onRoomSelectedListener;
    }

    /**
     * Caches the row's child views in its tag, so a reused row skips the findViewById lookups.
     */
    private static class ViewHolder {
        TextView name;
        ImageView checkImage, editRoomBtn, deleteRoomBtn;
        LinearLayout roomDataContainer;
        SwipeRevealLayout swipeRevealLayout;
    }

    /**
     * Each position is the adapter position that getView bound the clicked row to.
     */
    public interface OnRoomActionsListener {
        void onRoomSelected(int position);
        void onRoomEdited(int position);
        void onRoomDeleted(int position);
    }
}
