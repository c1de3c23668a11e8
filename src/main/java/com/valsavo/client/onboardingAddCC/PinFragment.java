/*
 * Collects a pin in a CodeInputView and hands each finished code to the host activity through
 * IComplite. The host calls clearPin or wrongPin to empty the field for another try. wrongPin also
 * shows an error for one second, posted on a Handler whose pending posts are dropped in onStop.
 */
package com.valsavo.client.onboardingAddCC;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.raycoarana.codeinputview.CodeInputView;
import com.valsavo.client.R;

public class PinFragment extends Fragment
{
    private CodeInputView mInputView;
    private Handler       mHandler;
    private IComplite     mCompliteListener;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The listener is set only when the host implements IComplite; otherwise finished codes go
        // nowhere.
        if (context instanceof IComplite) mCompliteListener = (IComplite) context;
        mHandler = new Handler();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        mCompliteListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_pin, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        mInputView = view.findViewById(R.id.pin);
        mInputView.addOnCompleteListener(s -> {
            // The listener is null after onDetach, so a code finished after detaching is dropped.
            if (mCompliteListener != null) mCompliteListener.onComplite(s);
        });
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Drops a pending clearError from wrongPin so it cannot run after the fragment stops.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Sends the input view a synthetic ACTION_DOWN at 0,0, the same step clearPin and wrongPin
        // take after emptying the code.
        mInputView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0.f, 0.f, 0));
    }

    public void clearPin()
    {
        // Made editable again and emptied so a new code can be typed.
        mInputView.setEditable(true);
        mInputView.setCode("");
        mInputView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0.f, 0.f, 0));
    }

    public void wrongPin()
    {
        mInputView.setEditable(true);
        mInputView.setCode("");
        mInputView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0.f, 0.f, 0));
        mInputView.setError(R.string.Incorrect_pin);
        // The error is cleared 1000 ms later unless onStop removed the post first.
        mHandler.postDelayed(() -> mInputView.clearError(), 1000);
    }

    public interface IComplite
    {
        void onComplite(String pin);
    }
}
