/*
 * Collects a phone number to add: the country is picked in a separate activity and the number is
 * typed into a masked field. A toolbar Done item appears once the number looks complete. Pressing
 * it joins the country code text and the raw number and passes the result to the host's addPhone.
 * The item then stays disabled until an edit makes the number incomplete again. The listener is
 * optional and is only set when the host implements PhoneAddListener.
 */
package com.valsavo.client.fragments.sms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valsavo.client.R;
import com.valsavo.client.activities.CodeChooseActivityV2;
import com.valsavo.client.ui.custom.PhoneNumberEditText;
import com.valsavo.client.utils.AbstractTextWatcher;
import com.valsavo.client.utils.AndroidUtils;

public class AddPhoneSmsFragment extends Fragment {
    /**
     * ID of the menu item added in code. CODE is the request code used for the country picker.
     */
    private static final int DONE_MENU_ID = 28;
    private static final int CODE = 11;

    private PhoneNumberEditText phone;
    private TextView tvCode;
    private TextView tvSelectCode;
    private boolean isPhoneCorrect = false;
    private PhoneAddListener listener;
    /**
     * Set when Done is pressed; it keeps the item disabled while the add is pending.
     */
    private boolean wait;

    public static AddPhoneSmsFragment newInstance() {
        return new AddPhoneSmsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PhoneAddListener)
            this.listener = (PhoneAddListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_phone_sms_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        phone = view.findViewById(R.id.phone);
        tvCode = view.findViewById(R.id.tv_code);
        tvSelectCode = view.findViewById(R.id.tv_select_code);
        tvSelectCode.setOnClickListener(v -> {
            startActivityForResult(new Intent(getContext(), CodeChooseActivityV2.class), CODE);
        });
        phone.addTextChangedListener(new AbstractTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String text = phone.getRawText();
                String mask = phone.getMask();
                int length = text.length();
                phone.setCompoundDrawablesWithIntrinsicBounds(0, 0, length > 0 ? R.drawable.erase : 0, 0);
                // Accepts the number in one of two ways. With a mask longer than 16 characters,
                // more than 5 raw characters are enough; otherwise the field text must reach the
                // mask's full length. For example, the 17-character default mask accepts 6 digits,
                // while a 14-character mask needs all 14 characters.
                isPhoneCorrect = (mask.length() > 16 && length > 5) || editable.length() >= mask.length();
                // wait stays set only while the number remains correct, so an edit that breaks the
                // number re-enables Done.
                wait &= isPhoneCorrect;
                // Re-runs onPrepareOptionsMenu so that Done's visibility and enabled state follow
                // the new values.
                getActivity().invalidateOptionsMenu();
            }
        });
        // tapping the erase icon at the right edge clears the field
        phone.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
                if (event.getX() > v.getWidth() - AndroidUtils.INSTANCE.dpToPx(getContext(), 12))
                    phone.setText("");
            return false;
        });
        // The initial country is the one AndroidUtils returns for "+7".
        setCode(AndroidUtils.INSTANCE.getCode("+7"));
        getActivity().setTitle(R.string.enter_phone_number);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the activity title to the SMS notifications title when this view is torn down.
        getActivity().setTitle(R.string.sms_notifications);
        hideKeyboard();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE && resultCode == Activity.RESULT_OK) {
            // The picker returns a serializable CodeData under the "CODE" extra.
            setCode((AndroidUtils.CodeData) data.getSerializableExtra("CODE"));
        }
    }

    private void setCode(AndroidUtils.CodeData contry) {
        tvSelectCode.setText(contry.getCountry());
        tvCode.setText(contry.getCode());
        // An empty format falls back to a 17-character mask, which by the afterTextChanged rule
        // accepts any number of more than 5 characters.
        if (contry.getFormat().isEmpty()) {
            phone.setMask("XXXXX XXXXX XXXXX");
        } else {
            phone.setMask(contry.getFormat());
            phone.setSelection(phone.getText().length());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        phone.requestFocus();
        // The 200 ms delay gives the focus request time to take effect before the keyboard is
        // asked for.
        phone.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(phone, 0);
            }
        }, 200L);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem done = menu.add(0, DONE_MENU_ID, 0, R.string.common_ok);
        done.setIcon(R.drawable.ic_check);
        done.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(DONE_MENU_ID);
        if (item != null) {
            // Done is visible only for a plausible number and is enabled only while no add is
            // pending.
            item.setVisible(isPhoneCorrect);
            item.setEnabled(!wait);
        }
    }

    private void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case DONE_MENU_ID:
                // The country code text and the raw number are joined with no separator.
                String num = tvCode.getText() + phone.getRawText();
                wait = true;
                if (listener != null) listener.addPhone(num);
                // Refreshes the menu so Done is disabled at once.
                getActivity().supportInvalidateOptionsMenu();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public interface PhoneAddListener {
        void addPhone(String phone);
    }
}
