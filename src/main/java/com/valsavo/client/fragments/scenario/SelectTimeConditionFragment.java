/*
 * Lets the user pick a single time of day for a scenario condition in a 24-hour TimePicker. The
 * host activity is cast to SelectTimeConditionListener on attach and receives the result when
 * something calls the public submit. The list position comes from the "Position in list" argument.
 * submit turns the hour and minute into a strict Time with zero seconds, deletes the old entry at
 * that position, then reports the new time.
 */
package com.valsavo.client.fragments.scenario;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valsavo.client.R;

import valsavo.tag.homebuilder.Time;
import valsavo.tag.homebuilder.TimerLogic;

public class SelectTimeConditionFragment extends Fragment {
    private SelectTimeConditionListener selectTimeCallback;
    private TimePicker timePicker;

    /**
     * Stays -1 when the fragment has no arguments, and is then forwarded as -1 to both listener
     * calls.
     */
    private int positionInList = -1;

    public interface SelectTimeConditionListener{
        public void onTimeSelected(Time time, int positionInList);
        public void onDeleteDateAndTime(int posintionInList);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // ClassCastException is thrown here if the activity does not implement
        // SelectTimeConditionListener.
        selectTimeCallback = (SelectTimeConditionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        Log.d("MironScenarios", "SelectTimeConditionFragment: ");

        if (getArguments() != null) {
            positionInList = getArguments().getInt("Position in list", -1);
        }

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_select_time_condition, container, false);
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        timePicker = (TimePicker) view.findViewById(R.id.timePicker);
        timePicker.setIs24HourView(true);


    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getString(R.string.time_settings));
    }

    /**
     * Must run after onViewCreated, which assigns timePicker. API 23 and later use getHour and
     * getMinute, and older versions use the Integer getters. Both results fit in a byte, because
     * hours run 0 to 23 and minutes 0 to 59.
     */
    public void submit(){
        byte hour;
        byte minute;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            hour = (byte) timePicker.getHour();
            minute = (byte) timePicker.getMinute();
        }
        else{
            hour = timePicker.getCurrentHour().byteValue();
            minute = timePicker.getCurrentMinute().byteValue();
        }

        // Seconds are always zero, so a pick of 07:45 becomes 07:45:00 with strict timer logic.
        Time time = new Time(hour, minute, (byte) 0, TimerLogic.tlStrict);

        selectTimeCallback.onDeleteDateAndTime(positionInList);
        selectTimeCallback.onTimeSelected(time, positionInList);
    }

}
