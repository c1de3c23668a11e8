/*
 * Shows notifications as an expandable, swipeable list: each header row is a group with a caption
 * and a count, and each child row is one notification with an icon, a time and an optional camera
 * snapshot. The caller passes the groups in through setNotifications, and the adapter keeps and
 * changes that same list. Swiping a child away builds a ChildSwipeRightResultAction. That action
 * removes the notification from its group, tells the NotificationListener, and then reports the
 * removed row to the RecyclerViewExpandableItemManager. undoRemove puts a notification back, and
 * getNearestGroup finds the group index closest to a given moment.
 */
package com.valsavo.client.ui.main_screens.notifications;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableSwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionRemoveItem;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableSwipeableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.valsavo.client.R;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.devices.RealDevice;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.notifications.Notification;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemState;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.RequestCreator;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewNotificationAdapter extends
    AbstractExpandableItemAdapter<NewNotificationAdapter.MyGroupViewHolder, NewNotificationAdapter.MyChildViewHolder>
    implements ExpandableSwipeableItemAdapter<NewNotificationAdapter.MyGroupViewHolder,
    NewNotificationAdapter.MyChildViewHolder> {

    /**
     * Used by the swipe action to report a removed child row after the backing list has changed.
     */
    private RecyclerViewExpandableItemManager expandableItemManager;
    /**
     * Holds the caller's list itself, not a copy, so removals and undo inserts change the caller's
     * groups too.
     */
    private List<NotificationGroup> groups = new ArrayList<>();
    /**
     * Loaded once, when the class is first used, from the application context, and shared by every
     * header holder.
     */
    private static Typeface lightFont = ResourcesCompat.getFont(ValsavoApplication.getContext(), R.font.circe_light);
    private NotificationListener notificationListener;
    private boolean canExpand = true;
    /**
     * Formats child times as hours and minutes in the default locale; it is created once in the
     * constructor and reused for every bind.
     */
    private DateFormat targetFormat;

    /**
     * Callbacks to the screen that owns the list; onDelete runs after the notification is already
     * gone from its group.
     */
    public interface NotificationListener {
        void onDelete(Notification notification, int groupPosition, int childPosition, boolean lastInGroup);

        void imageClick(Notification notification);

        void imageLongClick(Notification notification);
    }

    /**
     * Stores the expand flags that the expandable manager sets, and exposes the swipeable
     * container so that only that view slides while swiping.
     */
    public abstract static class MyBaseViewHolder extends AbstractDraggableSwipeableItemViewHolder implements
        ExpandableItemViewHolder {
        private final ExpandableItemState mExpandState = new ExpandableItemState();
        private View mContainer;

        public MyBaseViewHolder(View itemView) {
            super(itemView);
            // The swipeable container id comes from the Material library's resources, so each row
            // layout must contain a view with that id.
            mContainer = itemView.findViewById(com.google.android.material.R.id.container);
        }

        @Override
        public View getSwipeableContainerView() {
            return mContainer;
        }

        @Override
        public int getExpandStateFlags() {
            return mExpandState.getFlags();
        }

        @Override
        public void setExpandStateFlags(int flags) {
            mExpandState.setFlags(flags);
        }

        public ExpandableItemState getExpandState() {
            return mExpandState;
        }
    }

    public static class MyGroupViewHolder extends MyBaseViewHolder {
        TextView text;
        TextView amount;
        ImageView indicator;
        View divider;

        public MyGroupViewHolder(View itemView) {
            super(itemView);
            this.text = itemView.findViewById(R.id.header_text);
            text.setTypeface(lightFont);
            this.amount = itemView.findViewById(R.id.tv_amount);
            this.indicator = itemView.findViewById(R.id.indicator);
            this.divider = itemView.findViewById(R.id.divider);
        }
    }

    public static class MyChildViewHolder extends MyBaseViewHolder {
        TextView time;
        TextView text;
        ImageView image;

        ImageView snapshotImage;
        View divider;
        View btmLine;
        View topLine;

        public MyChildViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.pushDate);
            text = itemView.findViewById(R.id.pushMessage);
            image = itemView.findViewById(R.id.pushImage);
            snapshotImage = itemView.findViewById(R.id.snapshotImage);
            divider = itemView.findViewById(R.id.divider);
            btmLine = itemView.findViewById(R.id.bottom_line);
            topLine = itemView.findViewById(R.id.top_line);
        }
    }

    public NewNotificationAdapter(RecyclerViewExpandableItemManager expandableItemManager,
                                  NotificationListener notificationListener) {
        this.expandableItemManager = expandableItemManager;
        this.notificationListener = notificationListener;
        targetFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        setHasStableIds(true);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    /**
     * Reads the group's live list, so the count drops at once after a swipe removal, before the
     * manager is notified.
     */
    @Override
    public int getChildCount(int groupPosition) {
        return getGroup(groupPosition).getList().size();
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        return 0;
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        return 0;
    }

    private NotificationGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    private Notification getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getList().get(childPosition);
    }

    /**
     * Group times are in seconds, as the comparison in getNearestGroup shows, and the shift
     * divides them by 32768. For example, times 65536 and 98303 both give id 2, so groups whose
     * times fall in the same 32768-second block share an id.
     */
    @Override
    public long getGroupId(int groupPosition) {
        NotificationGroup group = getGroup(groupPosition);
        return group.getTime() >> 15;
    }

    /**
     * Packs the low 12 bits of the UUID hash into bits 0–11 and the low 8 bits of the push id into
     * bits 12–19. For example, a hash of 0x12345 and a push id of 0x1AB give 0x345 | 0xAB000 =
     * 0xAB345. Any two children that agree on those bits get the same id.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        Notification child = getChild(groupPosition, childPosition);
        long h = child.getPushUUID().hashCode() & 0x0FFF;
        long i = (child.getPushId() & 0xFFL) << 12;
        return h | i;
    }

    @Override
    public MyGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.notification_header, parent, false);
        return new MyGroupViewHolder(v);
    }

    @Override
    public MyChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.notification_row, parent, false);
        return new MyChildViewHolder(v);
    }

    /**
     * The expand state comes from the holder's flags, which the manager sets before binding. This
     * lets the header show or hide its count and divider to match.
     */
    @Override
    public void onBindGroupViewHolder(MyGroupViewHolder holder, int groupPosition, int viewType) {
        NotificationGroup group = getGroup(groupPosition);
        boolean isExpanded = holder.getExpandState().isExpanded();
        if (isExpanded) {
            holder.amount.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
            // The arrow turns to 180 degrees when the group is open and back to 0 when it is
            // closed, and the turn is animated on each bind.
            holder.indicator.animate().rotation(180);
        } else {
            holder.amount.setText("" + group.getList().size());
            holder.amount.setVisibility(View.VISIBLE);
            // A collapsed header draws its divider under every group except the last one in the
            // list.
            holder.divider.setVisibility(groupPosition != getGroupCount() - 1 ? View.VISIBLE : View.GONE);
            holder.indicator.animate().rotation(0);
        }

        holder.text.setText(group.getCaption());
    }

    /**
     * Picks the row icon in layers, where each later step can override the one before. First comes
     * the default icon, then the "cs" connection state, then the sub device and its device type,
     * then the VirtualPower key, then the snapshot photo icon, and finally the notification type
     * switch.
     */
    @Override
    public void onBindChildViewHolder(MyChildViewHolder holder, int groupPosition, int childPosition, int viewType) {
        // For example, a group with 3 children gives lastInGroup only for childPosition 2.
        boolean lastInGroup = getChildCount(groupPosition) == childPosition + 1;

        final Notification notification = getChild(groupPosition, childPosition);

        holder.text.setText(notification.getMessage());

        // Read and unread notifications get different message backgrounds. The background is set
        // on every bind, so a recycled row never keeps the previous item's color.
        if (notification.isAlreadyRead()) {
            holder.text.setBackgroundResource(R.color.notification_ready_bg);
        } else {
            holder.text.setBackgroundResource(R.color.notification_not_ready_bg);
        }

        // Hidden first so that a recycled row does not keep a snapshot from a notification that
        // had one.
        holder.snapshotImage.setVisibility(View.GONE);
        int id = R.drawable.notification_default;

        if (notification.getType() != null && notification.getType().equals("cs")
                && notification.getValue() != null) {
            // Only the values "1" and "0" change the icon for a "cs" notification; any other value
            // keeps the default icon.
            if (notification.getValue().equals("1")) {
                id = R.drawable.notification_connected;
            } else if (notification.getValue().equals("0")) {
                id = R.drawable.notification_disabled;
            }
        }

        if (notification.getSubDevice() != null && !notification.getSubDevice().isEmpty()) {
            // The device is looked up in the current project by the sub device id. The values "3"
            // and "22" are checked before the device type, so they win even when the device is
            // known.
            RealDevice realDevice = ValsavoManager.getInstance().getProject().getDeviceFromID(notification.getSubDevice());
            if ("3".equals(notification.getValue())) {
                id = R.drawable.notification_battery;
            } else if ("22".equals(notification.getValue())) {
                id = R.drawable.notification_default;
            } else if (realDevice != null && realDevice.getDeviceType() != null) {
                if (realDevice.getDeviceType() == DeviceType.BinarySensor) {
                    id = R.drawable.notification_device_door_active;
                } else if (realDevice.getDeviceType() == DeviceType.FloodSensor
                        || realDevice.getDeviceType() == DeviceType.FloodSensorPlus) {
                    id = R.drawable.notification_leakage;
                } else if (realDevice.getDeviceType() == DeviceType.PirSensor) {
                    id = R.drawable.notification_penetration;
                } else if (realDevice.getDeviceType() == DeviceType.SmokeSensor) {
                    id = R.drawable.notification_smoke;
                } else if (realDevice.getDeviceType() == DeviceType.GasSensor) {
                    id = R.drawable.notification_gas;
                } else if (realDevice.getDeviceType() == DeviceType.BreakingGlassSensor) {
                    id = R.drawable.breaking_yes;
                } else if (realDevice.getDeviceType() == DeviceType.VirtualSecurity) {
                    if (notification.getValue() != null) {
                        if (notification.getValue().equals("1")) {
                            id = R.drawable.notification_armed_active;
                        } else {
                            if (notification.getValue().equals("0")) {
                                id = R.drawable.notification_armed;
                            }
                        }
                    }
                }
            } else {
                // When the device is known but has no type, this branch leaves the icon unchanged.
                // Only a sub device id missing from the project gets the deleted-device icon.
                if (realDevice == null) {
                    id = R.drawable.notification_delete_device;
                }
            }
            // Runs after the device checks, so the VirtualPower key always picks the power icon. A
            // value of "0" means off, and any other value, including null, means on.
            if (notification.getSubDevice().equals(DeviceType.VirtualPower.getKey())) {
                if ("0".equals(notification.getValue())) {
                    id = R.drawable.notification_power_off;
                } else {
                    id = R.drawable.notification_power_on;
                }
            }
        }

        if (notification.getSnapshot_url() != null && !notification.getSnapshot_url().isEmpty()) {
            holder.snapshotImage.setVisibility(View.VISIBLE);
            // The listeners are set again on each bind so that they capture this row's
            // notification and not the one from a recycled holder.
            holder.snapshotImage.setOnClickListener((view) -> notificationListener.imageClick(notification));
            holder.snapshotImage.setOnLongClickListener((view) -> {
                notificationListener.imageLongClick(notification);
                return true;
            });
            RequestCreator requestCreator;
            if ("demo".equals(notification.getType())) {
                // Demo snapshots store a resource id in the URL field, so that field is parsed as
                // an integer and loaded as a resource.
                requestCreator = ValsavoApplication.Picasso().load(Integer.parseInt(notification.getSnapshot_url()));
            } else {
                requestCreator = ValsavoApplication.Picasso().load(notification.getSnapshot_url());
            }
            // try the cache first, fall back to the network on a miss
            requestCreator
                .placeholder(R.drawable.ic_placeholder_screenshot)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(holder.snapshotImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        holder.snapshotImage.setEnabled(true);
                    }

                    @Override
                    public void onError(Exception e) {
                        // The retry uses the URL string even for demo notifications. Success
                        // enables the image, and failure disables it, which stops its click
                        // handling.
                        ValsavoApplication.Picasso().load(notification.getSnapshot_url())
                            .placeholder(R.drawable.ic_placeholder_screenshot)
                            .into(holder.snapshotImage, new Callback() {
                                @Override
                                public void onSuccess() {
                                    holder.snapshotImage.setEnabled(true);
                                }

                                @Override
                                public void onError(Exception ex) {
                                    holder.snapshotImage.setEnabled(false);
                                }
                            });
                    }
                });
            // Set after the load is started, so a snapshot notification shows the photo icon
            // unless the type switch below replaces it.
            id = R.drawable.legacy_photo;

        }

        // The type switch runs last, so a known type replaces any icon chosen from the device or
        // snapshot. Unknown types keep the earlier choice.
        if (notification.getType() != null) {
            switch (notification.getType()) {
                case "house_deleted":
                    id = R.drawable.notification_delete_device;
                    break;
                case "guest_removed":
                    id = R.drawable.notification_guest_delete;
                    break;
                case "guest_joined":
                    id = R.drawable.notification_guest_enter;
                    break;
                case "alarm_changed":
                    // Any value other than "1", including null, shows the disarmed icon.
                    id = "1".equals(notification.getValue())
                        ? R.drawable.notification_armed_active : R.drawable.notification_armed;
                    break;
                case "pir_sensor":
                case "ipc_motion_detected":
                    id = R.drawable.notification_penetration;
                    break;
                case "ipc_external_detected":
                    id = R.drawable.notification_sensor;
                    break;
                case "ipc_doorbell":
                    id = R.drawable.notification_intercom;
                    break;
                case "smoke_sensor":
                    id = R.drawable.notification_smoke;
                    break;
                case "glass_breakage_sensor":
                    id = R.drawable.breaking_yes;
                    break;
                case "flood_sensor":
                    id = R.drawable.notification_leakage;
                    break;
                case "gas_sensor":
                    id = R.drawable.notification_gas;
                    break;
                case "binary_sensor":
                    id = R.drawable.notification_device_door_active;
                    break;
                case "tamper":
                    id = R.drawable.notification_default;
                    break;
                case "low_battery":
                    id = R.drawable.notification_battery;
                    break;
                case "demo":
                    // demo notifications carry the drawable id in the sub device field
                    id = notification.getSubDevice() != null ? notification.getSubDevice().matches("\\d+")
                        ? Integer.parseInt(notification.getSubDevice()) : id : id;
                    break;
            }
        }

        holder.image.setImageResource(id);
        Date now = new Date();
        long time = notification.getTime();
        // Times are stored in seconds and turned into milliseconds. A time of 0 or less shows the
        // current time instead; for example, 90 becomes 90000 ms.
        Date date = time > 0 ? new Date(time * 1000) : now;
        holder.time.setText(targetFormat.format(date));

        // The connector lines join children inside a group: the first child has no top line, and
        // the last child has no bottom line.
        holder.topLine.setVisibility(childPosition == 0 ? View.GONE : View.VISIBLE);
        holder.btmLine.setVisibility(lastInGroup ? View.GONE : View.VISIBLE);
        // The divider appears under the last child of every group except the final group. This
        // matches the header divider that is hidden once the group is expanded.
        holder.divider.setVisibility(lastInGroup && groupPosition != getGroupCount() - 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Every expand or collapse request is allowed or refused together, according to setCanExpand,
     * whatever the position or touch point.
     */
    @Override
    public boolean onCheckCanExpandOrCollapseGroup(MyGroupViewHolder holder, int groupPosition, int x, int y,
                                                   boolean expand) {
        return canExpand;
    }

    /**
     * Returning 0 here means header rows never start a swipe, so the group swipe callbacks below
     * only return empty results.
     */
    @Override
    public int onGetGroupItemSwipeReactionType(MyGroupViewHolder holder, int groupPosition, int x, int y) {
        return 0;
    }

    @Override
    public void onSetGroupItemSwipeBackground(MyGroupViewHolder holder, int groupPosition, int type) {

    }

    @Override
    public SwipeResultAction onSwipeGroupItem(MyGroupViewHolder holder, int groupPosition, int result) {
        return null;
    }

    @Override
    public void onSwipeGroupItemStarted(MyGroupViewHolder holder, int groupPosition) {
    }

    /**
     * The reaction depends on the house that is active at the moment of the touch, so a change of
     * role takes effect on the next swipe.
     */
    @Override
    public int onGetChildItemSwipeReactionType(MyChildViewHolder holder, int groupPosition, int childPosition, int x,
                                               int y) {
        // guests can't swipe notifications away
        if (HouseManager.getInstance().onlyActiveHouse().isGuest()){
            return 0;
        } else {
            return 2;
        }
    }

    @Override
    public void onSetChildItemSwipeBackground(MyChildViewHolder holder, int groupPosition, int childPosition,
                                              int type) {

    }

    @Override
    public SwipeResultAction onSwipeChildItem(MyChildViewHolder holder, int groupPosition, int childPosition,
                                              int result) {
        // Only result 2 turns into a removal; any other result gives no action, and the row
        // returns to its place.
        switch (result) {
            case 2:
                // The notification object is read now, at swipe time, so the removal works on that
                // same object even if positions change before the action runs.
                return new ChildSwipeRightResultAction(this, getChild(groupPosition, childPosition), groupPosition,
                    childPosition);
            default:
                return null;
        }
    }

    @Override
    public void onSwipeChildItemStarted(MyChildViewHolder holder, int groupPosition, int childPosition) {

    }

    /**
     * Lets the owning screen stop expanding and collapsing, for example while it is busy. The flag
     * is read by onCheckCanExpandOrCollapseGroup.
     */
    public void setCanExpand(boolean canExpand) {
        this.canExpand = canExpand;
    }

    /**
     * Removes the swiped notification from the data and then reports it. The backing list has to
     * change before notifyChildItemRemoved so that the manager's counts match getChildCount.
     */
    private static class ChildSwipeRightResultAction extends SwipeResultActionRemoveItem {
        private final Notification notification;
        private boolean last;
        private final int mGroupPosition;
        private final int mChildPosition;
        private NewNotificationAdapter adapter;

        ChildSwipeRightResultAction(NewNotificationAdapter adapter, Notification notification,
                                    int groupPosition, int childPosition) {
            this.adapter = adapter;
            this.notification = notification;
            mGroupPosition = groupPosition;
            mChildPosition = childPosition;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();
            NotificationGroup group = adapter.getGroup(mGroupPosition);
            // Removes the item by equality rather than by index, so it removes the first matching
            // entry even if the list has shifted.
            group.getList().remove(notification);
            last = group.getList().isEmpty();
            // The listener is told before the manager is notified. It receives the stored
            // positions and whether the group is now empty, so it can remove the group or offer
            // undoRemove.
            adapter.notificationListener.onDelete(notification, mGroupPosition, mChildPosition, last);
            adapter.expandableItemManager.notifyChildItemRemoved(mGroupPosition, mChildPosition);
        }
    }

    /**
     * Swaps the whole list and refreshes every row, so expand states and animations that depend on
     * positions start over.
     */
    public void setNotifications(List<NotificationGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    /**
     * Scans from the start and stops as soon as the distance stops shrinking, so the groups must
     * be ordered by time. For example, times 300, 200 and 100 with a date at second 190 give
     * distances 110, 10 and 90, and the result is 1. An empty list returns -1, and on a tie the
     * earlier index is kept.
     */
    public int getNearestGroup(Date date) {
        long seconds = date.getTime() / 1000;
        long distance = Long.MAX_VALUE;
        int index = -1;
        for (int i = 0; i < groups.size(); i++) {
            long groupDistance = Math.abs(groups.get(i).getTime() - seconds);
            if (distance > groupDistance) {
                distance = groupDistance;
                index = i;
            } else {
                break;
            }
        }
        return index;
    }

    /**
     * Puts the notification back at its old child position and refreshes the whole list. When
     * there are no groups it does nothing. The group position must still be valid, and
     * childPosition can be at most the group's current size.
     */
    public void undoRemove(Notification notification, int groupPosition, int childPosition) {
        if (groups.isEmpty()) {
            return;
        }
        NotificationGroup group = getGroup(groupPosition);
        group.getList().add(childPosition, notification);
        notifyDataSetChanged();
    }
}
