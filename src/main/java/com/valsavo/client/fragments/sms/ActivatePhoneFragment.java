/*
 * Runs the SMS code entry step: it shows the number the code went to, a code input and a resend
 * countdown. A completed code goes to the host through activatePhoneCode. Resend calls
 * addPhoneAgain and restarts a 60-second wait. The remaining seconds are saved across recreation,
 * and when the timer finishes the resend button appears. Sticky EventBus events are received
 * between onStart and onStop. An event with request 15 shows its message as an error, clears the
 * input and restarts the countdown shortly after.
 */
package com.valsavo.client.fragments.sms;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.raycoarana.codeinputview.CodeInputView;
import com.valsavo.client.R;
import com.valsavo.client.repositories.ThemeRepository;
import com.valsavo.client.sms.SmsEvents.PhoneActivateEvent;
import com.valsavo.client.utils.AndroidUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivatePhoneFragment extends Fragment {
    private AppCompatButton btnResendSMS;
    private TextView tvMessage;
    private String mPhone;
    private CodeInputView pin;
    private CountDownResend countDownResend;
    /**
     * Seconds left before resend is offered. It starts at 60, is updated on each tick and is
     * restored from saved state. A value of 0 means the resend button is shown.
     */
    private int secondsToResend = 60;
    private String formatWhenResend;
    private static final String SECONDS_STATE_SAVE = "Seconds state save";
    private static final String PHONE = "Phone";
    private PhoneActivateListener listener;
    private Handler mHandler;

    public static ActivatePhoneFragment newInstance(String phone) {
        ActivatePhoneFragment fragment = new ActivatePhoneFragment();
        Bundle arg = new Bundle();
        arg.putString(PHONE, phone);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement PhoneActivateListener, otherwise this cast throws on
        // attach.
        listener = (PhoneActivateListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mHandler = new Handler();

        if (getArguments() != null) {
            mPhone = getArguments().getString(PHONE);
        }

        // With no phone argument, a generic lowercase string is shown in place of the number.
        if (mPhone == null) {
            mPhone = getString(R.string.sms_number_phone).toLowerCase();
        } else {
            mPhone = AndroidUtils.INSTANCE.format(mPhone);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activate_phone_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // A restored 0 leads straight to showRepeat below instead of starting a new countdown.
            secondsToResend = savedInstanceState.getInt(SECONDS_STATE_SAVE);
        }
        formatWhenResend = getString(R.string.sms_code_again);
        tvMessage = view.findViewById(R.id.tv_message);
        pin = view.findViewById(R.id.pin);
        btnResendSMS = view.findViewById(R.id.btn_retry);

        //textView номера телефона
        TextView tvPhone = view.findViewById(R.id.tv_header_message);
        tvPhone.setText(String.format("%s %s", getString(R.string.code_was_sent), mPhone));

        btnResendSMS.setVisibility(View.GONE);
        btnResendSMS.setOnClickListener(view1 -> {
            listener.addPhoneAgain();
            // Resending always restarts a full 60-second wait.
            startTimer(60);
        });
        // Fires once the code input is complete and passes the entered code to the host unchanged.
        pin.addOnCompleteListener(s -> listener.activatePhoneCode(s));

        if (secondsToResend > 0) {
            startTimer(secondsToResend);
        } else {
            showRepeat();
        }
    }

    private void showRepeat() {
        btnResendSMS.setVisibility(View.VISIBLE);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            tvMessage.setTextColor(ThemeRepository.INSTANCE.getDescriptionTextColor(activity));
        }
        tvMessage.setText(R.string.scrRegister_codeNotReceived);
    }

    /**
     * Sets secondsToResend first, so a state save before the first tick already sees the new
     * value. For example, startTimer(60) builds a 60000 ms timer that ticks every 1000 ms.
     */
    private void startTimer(int second) {
        secondsToResend = second;
        btnResendSMS.setVisibility(View.GONE);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            tvMessage.setTextColor(ThemeRepository.INSTANCE.getDescriptionTextColor(activity));
        }
        tvMessage.setText(String.format(formatWhenResend, second));
        countDownResend = new CountDownResend(secondsToResend * 1000, 1000L);
        countDownResend.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        getActivity().setTitle(getString(R.string.account_code));

        // synthetic touch to focus the code input
        mHandler.postDelayed(() -> pin.onTouchEvent(MotionEvent.obtain(0, 0, 0, 0, 0, 0)), 300L);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here and dropping pending handler callbacks keeps events and the delayed
        // restart from touching the UI while stopped.
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        hideKeyboard();
    }

    /**
     * Because the subscription is sticky, the last posted PhoneActivateEvent is delivered as soon
     * as onStart registers. An error posted while this screen was stopped therefore still shows.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneActivateEvent event) {
        // Only events with request 15 are handled here; all others are ignored.
        if (event.getRequest() == 15) {
            countDownResend.cancel();
            tvMessage.setTextColor(ContextCompat.getColor(getActivity(), R.color.error_color));
            tvMessage.setText(event.getToastMessage());

            // Clearing the input and making it editable again lets the user type a new code.
            pin.setCode("");
            pin.setEditable(true);

            // After 1.25 s the error text is replaced by a fresh 60-second countdown.
            mHandler.postDelayed(() -> startTimer(60), 1250L);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SECONDS_STATE_SAVE, secondsToResend);
    }

    @Override
    public void onDestroyView() {
        // countDownResend stays null if the view was created with 0 seconds left and resend was
        // never pressed. Cancelling stops ticks from writing into a destroyed view.
        if (countDownResend != null) {
            countDownResend.cancel();
        }
        super.onDestroyView();
    }

    private class CountDownResend extends CountDownTimer {

        public CountDownResend(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // For example, 59000 ms remaining gives 59, which is shown in the resend message.
            secondsToResend = (int) millisUntilFinished / 1000;
            tvMessage.setText(String.format(formatWhenResend, secondsToResend));
        }

        @Override
        public void onFinish() {
            // Zeroing this first means a state save after the timer finishes restores directly
            // into the resend state.
            secondsToResend = 0;
            cancel();
            showRepeat();
        }
    }

    private void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public interface PhoneActivateListener {
        void addPhoneAgain();

        void activatePhoneCode(String code);
    }
}
