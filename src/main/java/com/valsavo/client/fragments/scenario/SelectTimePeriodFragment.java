/*
 * Lets the user pick a start and an end time of day for a scenario condition, using two 24-hour
 * TimePickers. It reuses the layout of the single-time screen, and onViewCreated reveals the
 * second picker and its label and presets the end to 23:59. submit accepts the period only when
 * the start is strictly earlier than the end. It then deletes the old entry at the list position
 * and sends the start and end through two separate callbacks. Otherwise it shows a toast and
 * reports nothing.
 */
package com.valsavo.client.fragments.scenario;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valsavo.client.R;

import valsavo.tag.homebuilder.Time;
import valsavo.tag.homebuilder.TimerLogic;

public class SelectTimePeriodFragment extends Fragment {
    private SelectTimePeriodListener selectTimeCallback;
    private TimePicker timePicker;
    private TimePicker timePickerTo;
    private TextView mTextView;

    /**
     * Read from the "Position in list" argument; -1 when no arguments are given.
     */
    private int positionInList = -1;

    public interface SelectTimePeriodListener{
        public void onDateAndTimeGreater(Time time, int positionInList);
        public void onDateAndTimeLess(Time time, int positionInList);
        public void onDeleteDateAndTime(int posintionInList);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // ClassCastException is thrown here if the host activity does not implement
        // SelectTimePeriodListener.
        selectTimeCallback = (SelectTimePeriodListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {

        Log.d("MironScenarios", "SelectTimePeriodFragment: ");

        if (getArguments() != null) {
            positionInList = getArguments().getInt("Position in list", -1);
        }

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_select_time_condition, container, false);
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Same layout as SelectTimeConditionFragment; this screen makes the label and the end
        // picker visible so both bounds can be chosen.
        mTextView = (TextView) view.findViewById(R.id.vvedite_nomer);
        mTextView.setVisibility(View.VISIBLE);

        timePicker = (TimePicker) view.findViewById(R.id.timePicker);
        timePicker.setIs24HourView(true);

        timePickerTo = (TimePicker) view.findViewById(R.id.to);
        timePickerTo.setIs24HourView(true);
        timePickerTo.setVisibility(View.VISIBLE);

        // Presets the end picker to 23:59, so by default the period runs from the chosen start to
        // the end of the day.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            timePickerTo.setHour(23);
            timePickerTo.setCurrentMinute(59);
        }
        else{
            timePickerTo.setCurrentHour(23);
            timePickerTo.setCurrentMinute(59);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getString(R.string.time_settings));
    }

    public void submit(){
        byte hourFrom;
        byte minuteFrom;
        byte hourTo;
        byte minuteTo;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            hourFrom = (byte) timePicker.getHour();
            minuteFrom = (byte) timePicker.getMinute();
            hourTo = (byte) timePickerTo.getHour();
            minuteTo = (byte) timePickerTo.getMinute();
        }
        else{
            hourFrom = timePicker.getCurrentHour().byteValue();
            minuteFrom = timePicker.getCurrentMinute().byteValue();
            hourTo = timePickerTo.getCurrentHour().byteValue();
            minuteTo = timePickerTo.getCurrentMinute().byteValue();
        }

        // The start must be strictly before the end. For example, 10:15 to 10:30 passes on the
        // minute test and 09:50 to 10:10 passes on the hour test. By contrast, 10:30 to 10:30 and
        // 18:00 to 06:00 both fail, so zero-length periods and periods crossing midnight are
        // rejected.
        if( ( hourFrom == hourTo && minuteFrom < minuteTo ) || hourFrom < hourTo )
        {
            Time timeGreater = new Time(hourFrom, minuteFrom, (byte) 0, TimerLogic.tlStrict);
            Time timeLess = new Time(hourTo, minuteTo, (byte) 0, TimerLogic.tlStrict);

            // Order matters: the old entry at positionInList is removed, then the start time is
            // reported under that position.
            selectTimeCallback.onDeleteDateAndTime(positionInList);
            selectTimeCallback.onDateAndTimeGreater(timeGreater, positionInList);
            // The end time is always reported with position -1 rather than positionInList.
            selectTimeCallback.onDateAndTimeLess(timeLess, -1);
        } else {
            // On an invalid period only the alert is shown; the listener is not called and the
            // existing entry stays.
            Toast.makeText(getContext(), getString(R.string.scenario_period_alert), Toast.LENGTH_SHORT).show();
        }
    }
}
