/*
 * Shows one screen of a three-state unbind flow (initial, failed, done) on a shared layout by
 * switching the text and visibility of a note and two text buttons. The host activity drives the
 * flow by calling the public setState methods, and it must implement ButtonClickListener because
 * onAttach casts the context to it. The current state is saved in the instance-state bundle and
 * reapplied in onCreateView, so a recreated fragment shows the same state. One button is reused
 * for two actions, and the tag that the state methods give it decides which listener call a click
 * makes.
 */
package com.valsavo.client.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valsavo.client.R;

public class UnbindZwaveFragment extends Fragment {

	/**
	 * These state codes are kept in currentState and in the saved bundle. loadState maps each code
	 * to its setter, and any other value leaves the views as they were inflated.
	 */
	private static final int STATE_INIT = 0;
	private static final int STATE_UNBIND_FAIL = 1;
	private static final int STATE_UNBIND_DONE = 2;
	private static final String SAVE_STATE = "save_state";
	private final static String HELP_TAG = "help";
	private final static String REPEAT_TAG = "repeat";

	private TextView mNote;
	private TextView mHelpBtn;
	private TextView mRepeat;
	private int currentState = STATE_INIT;
	/**
	 * The host activity, set in onAttach, where a ClassCastException is thrown if the activity
	 * does not implement ButtonClickListener.
	 */
	private ButtonClickListener listener;

	public static UnbindZwaveFragment newInstance() {
		Bundle args = new Bundle();
		UnbindZwaveFragment fragment = new UnbindZwaveFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		listener = (ButtonClickListener) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivity().setTitle(getString(R.string.add_device_title));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.add_sensor_device_layout, container, false);
		mNote = (TextView) view.findViewById(R.id.tv_note);
		mHelpBtn = (TextView) view.findViewById(R.id.tv_decouple);
		mRepeat = (TextView) view.findViewById(R.id.tv_main_btn);
		ImageView delete = (ImageView) view.findViewById(R.id.main_delete_ic);
		delete.setImageResource(R.drawable.ic_placeholder_test);
		// This button stays hidden until the fail state shows it. Its label is fixed here, while
		// mHelpBtn gets a new label in each state.
		mRepeat.setVisibility(View.GONE);
		mRepeat.setText(getString(R.string.add_device_repeat));
		// The tag tells whether this button currently means "help" or "repeat"
		mHelpBtn.setOnClickListener(v -> {
			// Only setStateUnbindFail and setStateUnbindDone set this tag, and setStateInit hides
			// the button.
			if (v.getTag().equals(HELP_TAG))
				listener.onHelpClick();
			else {
				if (v.getTag().equals(REPEAT_TAG))
					listener.onRepeatClick();
			}
		});
		mRepeat.setOnClickListener(v -> listener.onRepeatClick());
		// The state is restored before loadState runs, so a fragment that was in the fail state
		// (1) comes back failed rather than at init.
		if (savedInstanceState != null) {
			currentState = savedInstanceState.getInt(SAVE_STATE);
		}
		loadState(currentState);
		return view;
	}

	private void loadState(int state) {
		switch (state) {
			case STATE_INIT:
				setStateInit();
				break;
			case STATE_UNBIND_FAIL:
				setStateUnbindFail();
				break;
			case STATE_UNBIND_DONE:
				setStateUnbindDone();
				break;

		}
	}

	/**
	 * The public setters touch views bound in onCreateView, so they must be called after it has
	 * run.
	 */
	public void setStateInit() {
		currentState = STATE_INIT;
		mHelpBtn.setVisibility(View.GONE);
		mRepeat.setVisibility(View.GONE);
		mNote.setText(R.string.delete_mode);
	}

	/**
	 * In the done state the help button becomes the repeat action through a new label and the
	 * repeat tag, while mRepeat stays hidden, so one repeat button shows.
	 */
	public void setStateUnbindDone() {
		currentState = STATE_UNBIND_DONE;
		mHelpBtn.setVisibility(View.VISIBLE);
		mRepeat.setVisibility(View.GONE);
		mHelpBtn.setText(R.string.add_device_repeat);
		mNote.setText(R.string.add_untie_process_end);
		mHelpBtn.setTag(REPEAT_TAG);
	}

	/**
	 * In the fail state both buttons show: mHelpBtn gets the help label and tag, and the repeat
	 * action goes through mRepeat.
	 */
	public void setStateUnbindFail() {
		currentState = STATE_UNBIND_FAIL;
		mHelpBtn.setVisibility(View.VISIBLE);
		mRepeat.setVisibility(View.VISIBLE);
		mNote.setText(R.string.add_untie_process_fail);
		mHelpBtn.setTag(HELP_TAG);
		mHelpBtn.setText(getString(R.string.menu_settings_help));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// onCreateView reads this key back when the fragment is recreated.
		outState.putInt(SAVE_STATE, currentState);
	}

	public interface ButtonClickListener {
		void onHelpClick();
		void onRepeatClick();
	}
}
