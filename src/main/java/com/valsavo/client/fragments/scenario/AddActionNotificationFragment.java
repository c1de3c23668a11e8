/*
 * Edits the text and timing of a notification action and hands the result to the host activity.
 * The arguments seed the position, last-execution mode, previous message and delay. The view then
 * fills the text field, a delay picker and a last-execution switch. The check menu item shows only
 * while the text is non-empty. Choosing it, or pressing Done on the keyboard, calls addClick,
 * which passes the text, position, delay and switch state to the AddActionNotificationListener the
 * host must implement.
 */
package com.valsavo.client.fragments.scenario;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.valsavo.client.R;
import com.valsavo.client.modules.scenariosManager.ScenariosManager;
import com.valsavo.client.utils.AbstractTextWatcher;

import valsavo.tag.homebuilder.TimerLogic;

public class AddActionNotificationFragment extends Fragment {

	/**
	 * These argument keys must match what callers put into the Bundle; ActionScenarioFragment, for
	 * example, uses LAST_EX.
	 */
	public static final String OLD_MESSAGE_KEY = "Old message key";
	public static final String LAST_EX = "LAST_EX";
	public static final String DELAY = "DELAY";

	private AddActionNotificationListener callbackListener;
	private EditText editText;
	private String oldMessage = "";
	/**
	 * Controls whether the menu item is visible. It is updated on each text change and read again
	 * by onPrepareOptionsMenu after invalidateOptionsMenu.
	 */
	private boolean doneEnable = false;

	private View mHeader;
	private View mTimerPicker;
	private View mTimerClick;
	private TextView tvTimerHeader;
	private NumberPickerView mPicker;
	private int delay;
	private SwitchCompat switchTimerType;
	private int positionInList = -1;

	/**
	 * Stays -1 when the arguments omit LAST_EX, which keeps the switch hidden.
	 * ActionScenarioFragment passes -1 in macro mode and 0 otherwise.
	 */
	private int lastExecution = -1;

	public AddActionNotificationFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);
		Log.d("DevScenarios","AddActionNotificationFragment: ");

	}

	@Override
	public void onCreateOptionsMenu(@NonNull final Menu menu, MenuInflater inflater) {
		menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.common_add_action))
				.setIcon(R.drawable.ic_check).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		menu.findItem(1).setVisible(doneEnable);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 1) {
			if (editText != null) {
				addClick();
			}
		}
		return super.onOptionsItemSelected(item);
	}

	private void addClick() {
		String text = editText.getText().toString();
		// The switch state replaces the incoming mode: checked gives 1 and unchecked gives 0, even
		// if the switch was hidden. For example, macro mode arrives as -1, leaves the switch
		// unchecked and sends 0.
		lastExecution = switchTimerType.isChecked() ? 1 : 0;
		callbackListener.onAddActionNotification(text, positionInList, delay,
												 TimerLogic.findByValue(lastExecution));
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host is cast here, so an activity that does not implement
		// AddActionNotificationListener throws ClassCastException.
		callbackListener = (AddActionNotificationListener) context;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		if (getArguments() != null) {
			positionInList = getArguments().getInt("Position in list", -1);
			lastExecution = getArguments().getInt(LAST_EX, -1);
			oldMessage = getArguments().getString(AddActionNotificationFragment.OLD_MESSAGE_KEY);
			// Without a DELAY argument the delay stays -1 until the picker changes.
			delay = getArguments().getInt(AddActionNotificationFragment.DELAY, -1);
		}
		return inflater.inflate(R.layout.fragment_add_action_notification, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		editText = view.findViewById(R.id.notification_text);
		editText.setText(oldMessage);
		editText.setOnEditorActionListener((v, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				addClick();
			} else {
				return false;
			}
			return true;
		});

		editText.addTextChangedListener(new AbstractTextWatcher() {
			@Override
			public void afterTextChanged(Editable editable) {
				super.afterTextChanged(editable);
				doneEnable = editable.length() != 0;
				getActivity().invalidateOptionsMenu();
			}
		});
		// Sets the menu state for a prefilled message, because the watcher was added after setText
		// and only fires on later edits.
		doneEnable = !editText.getText().toString().isEmpty();
		getActivity().invalidateOptionsMenu();

		mHeader = view.findViewById(R.id.header);
		mTimerPicker = view.findViewById(R.id.timer_picker_layout);
		mTimerClick = view.findViewById(R.id.timer_layout_clickable);
		tvTimerHeader = view.findViewById(R.id.tv_time_header);
		mPicker = view.findViewById(R.id.picker);
		switchTimerType = view.findViewById(R.id.switch_last_execution);

		ImageView image = view.findViewById(R.id.icon);
		image.setImageResource(R.drawable.ic_bell);
		((TextView) view.findViewById(R.id.name))
				.setText(R.string.then_device_notification_description);


		final String[] timer = getResources().getStringArray(R.array.number_picker);
		final int[] timerValues = getResources().getIntArray(R.array.number_picker_values);
		// ScenariosManager maps the delay to a picker row. That row sets the picker, the header
		// label and whether the switch shows.
		final int index = ScenariosManager.getPickerPosition(delay);
		mTimerClick.setOnClickListener(v -> {
			if (mTimerPicker.getVisibility() == View.VISIBLE) {
				mTimerPicker.setVisibility(View.GONE);
				mHeader.setVisibility(View.VISIBLE);
			} else {
				mTimerPicker.setVisibility(View.VISIBLE);
				mHeader.setVisibility(View.GONE);
			}
		});
		// The switch shows only when a last-execution mode was given and the picker is off row 0.
		// For example, LAST_EX 0 with row 2 shows it, and LAST_EX -1 never does.
		switchTimerType.setVisibility((lastExecution != -1 && index != 0) ? View.VISIBLE : View.INVISIBLE);
		switchTimerType.setChecked(lastExecution == 1);
		mPicker.setMinValue(0);
		mPicker.setMaxValue(timer.length - 1);
		mPicker.setValue(index);
		mPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
			// The row index is used in both the values array and the labels array, so the two
			// resources must have the same length.
			delay = timerValues[newVal];
			tvTimerHeader.setText(timer[newVal]);
			switchTimerType.setVisibility((lastExecution != -1 && newVal != 0) ? View.VISIBLE : View.INVISIBLE);
		});
		tvTimerHeader.setText(timer[index]);
	}

	@Override
	public void onResume() {
		super.onResume();
		getActivity().setTitle(getString(R.string.scripts_select_condition_pushes));
	}

	@Override
	public void onPause() {
		// Hides the soft keyboard before pausing so it does not stay open over the next screen.
		hideKeyboard();
		super.onPause();
	}

	private void hideKeyboard() {
		View view = getActivity().getCurrentFocus();
		if (view != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public interface AddActionNotificationListener {
		void onAddActionNotification(String text, int position, int delay, TimerLogic lastExecution);
	}
}
