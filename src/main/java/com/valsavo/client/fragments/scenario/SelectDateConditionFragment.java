/*
 * Lets the user pick days of the week for a scenario condition and hands the choice to the host
 * activity. On attach the activity is cast to SelectDateConditionListener. onCreateView reads the
 * list position from the arguments and fills a grid with seven day labels through GridWeekAdapter.
 * The single item in the options menu triggers submit, which reads the checked days from the
 * adapter. submit then asks the listener to delete the entry at that position and reports the new
 * days under the same position.
 */
package com.valsavo.client.fragments.scenario;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.valsavo.client.R;
import com.valsavo.client.modules.scenarios.ui.GridWeekAdapter;

import java.util.ArrayList;

import valsavo.tag.homebuilder.DaysOfWeek;

public class SelectDateConditionFragment extends Fragment {

    private GridWeekAdapter gridWeekAdapter;

    private SelectDateConditionListener selectDateCallback;

    /**
     * Index of the condition being edited, read from the "Position in list" argument. It stays -1
     * when no arguments are supplied and is passed unchanged to both listener calls in submit.
     */
    private int positionInList = -1;


    public interface SelectDateConditionListener{
        public void onDateSelected(DaysOfWeek daysOfWeek, int positionInList);
        public void onDeleteDateAndTime(int posintionInList);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement SelectDateConditionListener; any other context throws
        // ClassCastException here.
        selectDateCallback = (SelectDateConditionListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        Log.d("MironScenarios", "SelectDateConditionFragment: ");

    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Item id 1 is the value onOptionsItemSelected matches to call submit, so the two numbers
        // must stay equal.
        menu.add(Menu.NONE,1,Menu.NONE, getString(R.string.common_add_action)).setIcon(R.drawable.ic_check).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item){

        switch (item.getItemId()){
            case 1:{
                submit();
            }
            default:break;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context mContext = inflater.getContext();

        if (getArguments() != null) {
            positionInList = getArguments().getInt("Position in list", -1);
        }

        LinearLayout view = (LinearLayout)inflater.inflate(R.layout.select_date_condition_fragment, container, false);


        // Labels are added Monday first through Sunday last, so the grid positions in the adapter
        // follow that order.
        ArrayList<String> daysList = new ArrayList<>();

        daysList.add(getString(R.string.MO));
        daysList.add(getString(R.string.TU));
        daysList.add(getString(R.string.WE));
        daysList.add(getString(R.string.TH));
        daysList.add(getString(R.string.FR));
        daysList.add(getString(R.string.SA));
        daysList.add(getString(R.string.SU));

        GridView gridWeek = view.findViewById(R.id.gridWeek);
        gridWeekAdapter = new GridWeekAdapter(mContext, daysList);
        gridWeek.setAdapter(gridWeekAdapter);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle( getString(R.string.script_condition_setup_time_title));
    }

    /**
     * Needs onCreateView to have run first, because gridWeekAdapter is created there. The delete
     * call comes before onDateSelected, so the listener drops the old entry at positionInList
     * before it receives the replacement for the same slot.
     */
    private void submit(){

        DaysOfWeek daysOfWeek = new DaysOfWeek();
        daysOfWeek.setDays(gridWeekAdapter.getCheckedDays());
        selectDateCallback.onDeleteDateAndTime(positionInList);
        selectDateCallback.onDateSelected(daysOfWeek, positionInList);

    }

}
