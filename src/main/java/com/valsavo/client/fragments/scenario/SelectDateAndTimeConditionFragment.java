/*
 * Lets the user pick days of the week in a grid and a time of day on a 24-hour picker for one
 * scenario condition. submit builds a DaysOfWeek from the checked days and a Time of hours and
 * minutes with zero seconds. It reports them to the host, which must implement
 * SelectDateAndTimeConditionListener. The old entry at positionInList is removed first, then the
 * new one is sent for the same position.
 */
package com.valsavo.client.fragments.scenario;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valsavo.client.R;
import com.valsavo.client.modules.scenarios.ui.GridWeekAdapter;

import java.util.ArrayList;
import java.util.List;

import valsavo.tag.homebuilder.DaysOfWeek;
import valsavo.tag.homebuilder.Time;
import valsavo.tag.homebuilder.TimerLogic;

public class SelectDateAndTimeConditionFragment extends Fragment {

    /**
     * Set in onAttach by casting the host context, so a host that does not implement the listener
     * fails there with ClassCastException.
     */
    private SelectDateAndTimeConditionListener dateAndTimeConditionListener;
    private TimePicker timePicker;
    private GridWeekAdapter gridWeekAdapter;
    /**
     * Stays -1 when no arguments are given, or when they lack the key.
     */
    private int positionInList = -1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        dateAndTimeConditionListener = (SelectDateAndTimeConditionListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("TesterScenarios", "SelectDateAndTimeConditionFragment: ");
        final Context context = inflater.getContext();
        if(getArguments() != null)
            positionInList = getArguments().getInt("Position in list",-1);
        float sec_width =  context.getResources().getDisplayMetrics().density;
        float padding = context.getResources().getDisplayMetrics().density;

        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.fragment_select_date_and_time_condition, container, false);
        GridView gridWeek = (GridView) ll.findViewById(R.id.gridWeek);

        // Day labels run Monday to Sunday, one grid cell per entry.
        List<String> days = new ArrayList<>();
        days.add(getString(R.string.MO));
        days.add(getString(R.string.TU));
        days.add(getString(R.string.WE));
        days.add(getString(R.string.TH));
        days.add(getString(R.string.FR));
        days.add(getString(R.string.SA));
        days.add(getString(R.string.SU));

        gridWeekAdapter = new GridWeekAdapter(context, days);
        gridWeek.setAdapter(gridWeekAdapter);

        timePicker = (TimePicker) ll.findViewById(R.id.timePicker);
        // 24-hour mode makes the hour read in submit range over 0 to 23.
        timePicker.setIs24HourView(true);

        return ll;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getString(R.string.script_condition_setup_time_title));
    }

    /**
     * pos carries positionInList for every call; -1 when the fragment got no position.
     */
    public interface SelectDateAndTimeConditionListener {
        void onDateAndTimeSelected(DaysOfWeek days, Time time, int pos);
        void onDeleteDateAndTime(int pos);
    }

    public void submit(){
        DaysOfWeek daysOfWeek = new DaysOfWeek();
        daysOfWeek.setDays(gridWeekAdapter.getCheckedDays());

        byte hours,minutes;
        // API 23 and later use getHour and getMinute, and older releases use the Integer getters.
        // Either way values of 0 to 23 and 0 to 59 fit in a byte.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hours = (byte) timePicker.getHour();
            minutes = (byte) timePicker.getMinute();
        } else {
            hours = timePicker.getCurrentHour().byteValue();
            minutes = timePicker.getCurrentMinute().byteValue();
        }
        // Seconds are fixed at 0 and the logic at tlStrict; only hours and minutes come from the
        // picker.
        Time time = new Time(hours,minutes,(byte)0, TimerLogic.tlStrict);

        // The delete is sent before the add and with the same position, so the listener sees a
        // removal followed by a new entry at that index.
        dateAndTimeConditionListener.onDeleteDateAndTime(positionInList);
        dateAndTimeConditionListener.onDateAndTimeSelected(daysOfWeek,time,positionInList);
    }
}
