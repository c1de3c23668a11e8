/*
 * Shows the first step of adding a date/time condition: three buttons each replace the content
 * frame with a picker screen for time only, date only, or both. The chosen screen is pushed on the
 * back stack, so pressing back returns here. The list position from this fragment's arguments is
 * copied onto the next fragment so an edited condition keeps its place.
 */
package com.valsavo.client.fragments.scenario;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valsavo.client.R;

public class AddConditionTimeFragment extends Fragment {

    public static final String ADD_CONDITION_TIME = "add_condition_time";

    /**
     * Key under which currentSelectedButton is written into the saved state.
     */
    private static final String DEFAULT_SELECTED_BTN = "selected";

    private int currentSelectedButton = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_condition_time, container, false);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super.onViewCreated is not called here; the method only sets the icon and description
        // and wires the three buttons.
        ImageView deviceIcon = view.findViewById(R.id.icon);
        deviceIcon.setImageResource(R.drawable.ic_clock);

        TextView deviceDesc = view.findViewById(R.id.device_desc);
        deviceDesc.setText(R.string.script_condition_datetime_description);

        Button onlyTimeBtn = view.findViewById(R.id.only_time_btn);
        onlyTimeBtn.setOnClickListener(view1 -> {
            SelectConditionTimeFragment frag = new SelectConditionTimeFragment();

            if (getArguments() != null) {
                Bundle arg = new Bundle();
                // Bundle.getInt without a default yields 0 when the key is absent, so arguments
                // lacking a position pass 0 on. Without any arguments, the next fragment gets
                // none.
                arg.putInt("Position in list", getArguments().getInt("Position in list"));
                frag.setArguments(arg);
            }

            // addToBackStack(null) lets back return to this chooser instead of leaving the flow.
            getActivity()
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_frame, frag)
                    .addToBackStack(null)
                    .commit();
        });

        Button onlyDateBtn = view.findViewById(R.id.only_date_btn);
        onlyDateBtn.setOnClickListener(view1 -> {
            SelectDateConditionFragment frag = new SelectDateConditionFragment();

            if (getArguments() != null) {
                Bundle arg = new Bundle();
                arg.putInt("Position in list", getArguments().getInt("Position in list"));
                frag.setArguments(arg);
            }

            getActivity()
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_frame, frag)
                    .addToBackStack(null)
                    .commit();
        });

        Button timeAndDateBtn = view.findViewById(R.id.time_and_date_btn);
        timeAndDateBtn.setOnClickListener(view1 -> {
            SelectConditionTimeAndDateFragment frag = new SelectConditionTimeAndDateFragment();

            if (getArguments() != null) {
                Bundle arg = new Bundle();
                arg.putInt("Position in list", getArguments().getInt("Position in list"));
                frag.setArguments(arg);
            }

            getActivity()
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_frame, frag)
                    .addToBackStack(null)
                    .commit();
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        getActivity().setTitle(getString(R.string.scripts_select_condition_datetime));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(DEFAULT_SELECTED_BTN, currentSelectedButton);
    }
}
