/*
 * Drives a spinner for choosing a house. The closed spinner shows the active house's name. The
 * drop-down lists each house with an owner or guest badge and an exit or delete button, then an
 * add-house row, then, only when authorized, an enter-invite row. Taps on these rows go to the
 * optional HouseItemsClickListener rather than through the spinner's own selection. setHouses
 * replaces the list and the active ID and refreshes; setAuthorized changes the number of extra
 * rows from the next refresh.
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
import com.valsavo.client.house.model.House;

import java.util.ArrayList;
import java.util.List;

public class HousesSpinnerAdapter extends BaseAdapter {
    /**
     * Row kinds chosen by position in getItemViewType, not by item data.
     */
    private static final int TYPE_HOUSE = 0;
    private static final int TYPE_ADD_HOUSE = 1;
    private static final int TYPE_ADD_BY_INVITE = 2;

    /**
     * ID of the house shown as selected; it is compared with House.getId().
     */
    private int activeHouseId;

    private LayoutInflater inflater;
    private List<House> houses = new ArrayList<>();
    private HouseItemsClickListener houseItemsClickListener;
    private boolean authorized;

    public HousesSpinnerAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setHouseItemsClickListener(HouseItemsClickListener houseItemsClickListener) {
        this.houseItemsClickListener = houseItemsClickListener;
    }

    private void notifyOnNewHouseClick() {
        if (houseItemsClickListener != null) {
            houseItemsClickListener.onNewHouseClick();
        }
    }

    private void notifyOnHouseDeleteClick(House house) {
        if (houseItemsClickListener != null) {
            houseItemsClickListener.onHouseDeleteClick(house);
        }
    }

    private void notifyOnHouseCheck(House house) {
        if (houseItemsClickListener != null) {
            houseItemsClickListener.onHouseChecked(house);
        }
    }

    private void notifyQrClicked() {
        if (houseItemsClickListener != null) {
            houseItemsClickListener.onEnterInviteClicked();
        }
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    public void setHouses(List<House> houses, int activeHouseId) {
        this.houses.clear();
        // Null or empty input leaves the list empty, so only the extra rows remain.
        if (houses != null && houses.size() > 0) {
            this.houses.addAll(houses);
        }
        this.activeHouseId = activeHouseId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With 3 houses this is 4, or 5 when authorized.
        return houses.size() + (authorized ? 2 : 1); // plus "add house" and, if authorized, "enter invite" items
    }

    @Override
    public Object getItem(int position) {
        // Only house positions have an item; the add and invite rows would index past the list.
        return houses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on each call and convertView is ignored; the closed spinner shows
        // the active house whatever position it is asked for.
        final View v = inflater.inflate(R.layout.selected_spinner_item, parent, false);
        final TextView tvProjectName = v.findViewById(R.id.tvProjectName);
        if (houses.size() > 0) {
            // Falls back to the first house when none matches activeHouseId.
            House selectedHouse = houses.get(0);
            for (House house : houses) {
                if (house.getId() == activeHouseId) {
                    selectedHouse = house;
                    break;
                }
            }
            tvProjectName.setText(selectedHouse.getName());
        } else {
            tvProjectName.setText(R.string.common_loading_action);
        }
        return v;
    }

    @Override
    public boolean isEmpty() {
        // Always non-empty, since the add-house row exists even when there are no houses.
        return false;
    }

    @Override
    public int getViewTypeCount() {
        // One type is enough: getView always inflates the same layout, and getDropDownView never
        // reuses convertView.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 houses, positions 0 to 2 are houses, 3 is add house and 4 is enter invite;
        // position 4 only exists when authorized.
        if (position == houses.size()) return TYPE_ADD_HOUSE;
        else if (position > houses.size()) return TYPE_ADD_BY_INVITE;
        return TYPE_HOUSE;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = null;
        switch (getItemViewType(position)) {
            case TYPE_HOUSE:
                final House house = houses.get(position);
                view = inflater.inflate(R.layout.spinner_item, parent, false);

                final TextView tvProjectName = view.findViewById(R.id.tvProjectName);
                ImageView exitButton = view.findViewById(R.id.icon);
                final ImageView owner = view.findViewById(R.id.owner);
                exitButton.setVisibility(View.VISIBLE);
                tvProjectName.setText(house.getName());
                int ownerResId = house.isOwner() ?
                        R.drawable.home_bold : R.drawable.guest;

                int deleteResId = getExitIconResourceId(house);
                owner.setImageResource(ownerResId);

                // Tapping the row reports the house as checked, while the icon button on the row
                // reports a delete click for it.
                view.setOnClickListener(v -> notifyOnHouseCheck(house));
                exitButton.setImageResource(deleteResId);
                exitButton.setOnClickListener(v -> notifyOnHouseDeleteClick(house));
                // Marks the active house's name as selected, so its layout can show it in a
                // selected state.
                tvProjectName.setSelected(house.getId() == activeHouseId);
                break;
            case TYPE_ADD_HOUSE:
                view = inflater.inflate(R.layout.spinner_item_manage, parent, false);
                view.setOnClickListener(v -> notifyOnNewHouseClick());
                break;
            case TYPE_ADD_BY_INVITE:
                view = inflater.inflate(R.layout.spinner_item, parent, false);
                ((TextView) view.findViewById(R.id.tvProjectName)).setText(R.string.home_guest_enter);
                view.setOnClickListener(v -> notifyQrClicked());
                view.findViewById(R.id.icon).setVisibility(View.GONE);
                view.findViewById(R.id.owner).setVisibility(View.GONE);
                break;
        }
        return view;
    }

    /**
     * Owners get a clear icon and guests an exit icon; a house that is neither gets 0.
     */
    private int getExitIconResourceId(House house) {
        if (house.isOwner()) {
            return R.drawable.ic_clear_black_24dp;
        } else if (house.isGuest()) {
            return R.drawable.body_home_projectslist_icons_exit;
        }
        return 0;
    }

    /**
     * Callbacks for drop-down row taps; each one is skipped while no listener is set.
     */
    public interface HouseItemsClickListener {
        void onHouseChecked(House house);

        void onNewHouseClick();

        void onEnterInviteClicked();

        void onHouseDeleteClick(House house);
    }

}
