/*
 * Collects a daily time window, given as start and end pickers, plus a set of weekdays for a
 * scenario condition. The end picker starts at 23:59. submit accepts the window only when the
 * start is strictly earlier than the end on the same day. If so, it sends the host four calls in
 * order: delete at positionInList, the start as a lower bound at that position, and the end as an
 * upper bound and the days each at -1. Otherwise only a toast is shown.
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
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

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

public class SelectDateAndTimePeriodFragment extends Fragment {

    /**
     * Typed to this class's own nested interface, which has four methods. The host context must
     * implement it or onAttach throws ClassCastException.
     */
    private SelectDateAndTimeConditionListener dateAndTimeConditionListener;
    private TimePicker timePicker;
    private TimePicker timePickerTo;
    private GridWeekAdapter gridWeekAdapter;
    private TextView mTextView;
    /**
     * -1 unless the "Position in list" argument supplies a value.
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
        Log.d("TesterScenarios", "SelectDateAndTimePeriodFragment: ");
        final Context context = inflater.getContext();
        if(getArguments() != null){
            positionInList = getArguments().getInt("Position in list",-1);
        }
        Log.e("Bundle ",positionInList+" ! ");
        float sec_width =  context.getResources().getDisplayMetrics().density;
        float padding = context.getResources().getDisplayMetrics().density;

        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.fragment_select_date_and_time_condition, container, false);
        GridView gridWeek = (GridView) ll.findViewById(R.id.gridWeek);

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
        mTextView = (TextView) ll.findViewById(R.id.vvedite_nomer);
        // The shared layout's extra label and second time picker are made visible only for the
        // period form.
        mTextView.setVisibility(View.VISIBLE);
        timePicker = (TimePicker) ll.findViewById(R.id.timePicker);
        timePicker.setIs24HourView(true);
        timePickerTo = (TimePicker) ll.findViewById(R.id.to);
        timePickerTo.setIs24HourView(true);
        timePickerTo.setVisibility(View.VISIBLE);
        // The end picker is preset to 23:59, so by default the window runs from the start picker's
        // time to the end of the day.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePickerTo.setHour(23);
            timePickerTo.setCurrentMinute(59);
        } else {
            timePickerTo.setCurrentHour(23);
            timePickerTo.setCurrentMinute(59);
        }



        return ll;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getString(R.string.script_condition_setup_time_title));
    }

    public interface SelectDateAndTimeConditionListener {
        void onDateAndTimeGreater(Time time, int pos);
        void onDateAndTimeLess(Time time, int pos);
        void onDateSelected(DaysOfWeek days, int pos);
        void onDeleteDateAndTime(int pos);
    }

    public void submit(){
        // houra and minute hold the start; hourb and minuteb hold the end.
        byte houra,minute, hourb,minuteb;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            houra = (byte) timePicker.getHour();
            minute = (byte) timePicker.getMinute();
            hourb = (byte) timePickerTo.getHour();
            minuteb = (byte) timePickerTo.getMinute();
        } else {
            houra = timePicker.getCurrentHour().byteValue();
            minute = timePicker.getCurrentMinute().byteValue();
            hourb = timePickerTo.getCurrentHour().byteValue();
            minuteb = timePickerTo.getCurrentMinute().byteValue();
        }
        // The start must fall strictly before the end within one day. For example, 08:30–08:45
        // passes on the minutes and 08:30–09:10 passes on the hours. Both 09:00–09:00 and
        // 22:00–06:00 are rejected, so a window cannot wrap past midnight.
        if((houra == hourb && minute < minuteb) || (houra < hourb)){
            DaysOfWeek daysOfWeek = new DaysOfWeek();
            daysOfWeek.setDays(gridWeekAdapter.getCheckedDays());
            Time a = new Time(houra,minute,(byte)0, TimerLogic.tlStrict);
            Time b = new Time(hourb,minuteb,(byte)0, TimerLogic.tlStrict);

            // Only the delete and the start bound use positionInList; the end bound and the days
            // are sent with -1.
            dateAndTimeConditionListener.onDeleteDateAndTime(positionInList);
            dateAndTimeConditionListener.onDateAndTimeGreater(a,positionInList);
            dateAndTimeConditionListener.onDateAndTimeLess(b,-1);
            dateAndTimeConditionListener.onDateSelected(daysOfWeek,-1);
        }
        else{
            // On a rejected window nothing reaches the listener, and the pickers keep their values
            // for another try.
            Toast.makeText(getContext(), getString(R.string.scenario_period_alert),Toast.LENGTH_SHORT).show();
        }
    }
}
