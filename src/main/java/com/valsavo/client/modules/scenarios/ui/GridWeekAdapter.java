/*
 * Backs a grid of toggle buttons, one per label, and records which weekdays the user has switched
 * on. Each grid position maps to a DayOfWeek value, and getView and onDayToggled use the same
 * mapping. getView sets each toggle's checked state from the checkedDays list. Taps flow back
 * through onDayToggled, which adds the day to that list or removes it. Callers seed the selection
 * with setCheckedDays and read it back with getCheckedDays.
 */
package com.valsavo.client.modules.scenarios.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.valsavo.client.R;

import java.util.ArrayList;
import java.util.List;

import valsavo.tag.homebuilder.DayOfWeek;

public class GridWeekAdapter extends BaseAdapter {

    /**
     * Copy of the caller's labels, so later changes to the passed list do not change the grid.
     */
    final ArrayList<String> items;
    final Context context;
    final LayoutInflater inflater;
    /**
     * Selected days in the order they were toggled or set; it is the single source for every
     * toggle's checked state.
     */
    final ArrayList<DayOfWeek> checkedDays;

    public GridWeekAdapter(final Context ctx, final List<String> items) {
        this.context = ctx;
        this.items = new ArrayList<>(items);
        inflater = LayoutInflater.from(ctx);
        checkedDays = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parent) {

        if (view == null) {
            view = inflater.inflate(R.layout.round_toogle, parent, false);
            final ViewHolder holder = new ViewHolder();
            holder.setRoot(view);
            holder.setToggle(view.findViewById(R.id.weekDay));

            view.setTag(holder);
        }

        // Recycled views keep the holder stored on first inflation, so the toggle is found without
        // another findViewById.
        final ViewHolder holder = (ViewHolder) view.getTag();
        holder.getToggle().setTextOff(getItem(pos));
        holder.getToggle().setTextOn(getItem(pos));
        holder.getToggle().setText(getItem(pos));

        // Position 0 maps to 2 and position 5 maps to 7; position 6 gives 8, which wraps to 1.
        int day = pos + 2;
        if (day > 7) {
            day = 1;
        }

        // Detaching the listener first stops setChecked on a recycled toggle from firing
        // onDayToggled for the previous position and corrupting checkedDays.
        holder.getToggle().setOnCheckedChangeListener(null);
        holder.getToggle().setChecked(checkedDays.contains(DayOfWeek.findByValue(day)));
        holder.getToggle().setOnCheckedChangeListener((buttonView, isChecked) -> onDayToggled(pos, buttonView, isChecked));

        return view;
    }

    private void onDayToggled(final int pos, final CompoundButton buttonView, final boolean isChecked) {
        // Positions start at Monday (value 2); the last position wraps to Sunday (value 1)
        int day = pos + 2;
        if (day > 7) {
            day = 1;
        }
        if (isChecked) {
            checkedDays.add(DayOfWeek.findByValue(day));
        } else {
            // remove drops only the first matching entry, so a day that appears twice after
            // setCheckedDays stays selected.
            checkedDays.remove(DayOfWeek.findByValue(day));
        }
    }

    @Override
    public int getItemViewType(int pos) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * Replaces the whole selection and asks the grid to redraw so the toggles show the new days.
     */
    public void setCheckedDays(List<DayOfWeek> checkedDays) {
        this.checkedDays.clear();
        this.checkedDays.addAll(checkedDays);
        this.notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so caller edits change what getView shows.
     */
    public List<DayOfWeek> getCheckedDays() {

        return checkedDays;
    }

    @Override
    public void registerDataSetObserver(final DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(final DataSetObserver observer) {

    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int pos) {
        return true;
    }

    /**
     * Caches the inflated toggle for one grid cell and is stored as the view's tag.
     */
    public static class ViewHolder {

        private ToggleButton toggle;
        @SuppressWarnings("FieldCanBeLocal")
        private View root;

        ToggleButton getToggle() {
            return toggle;
        }

        void setToggle(final ToggleButton toggle) {
            this.toggle = toggle;
        }

        void setRoot(final View root) {
            this.root = root;
        }
    }
}
