/*
 * Converts each outcome of the phone activation request into a sticky PhoneActivateEvent on the
 * default EventBus, so a subscriber that registers later still receives it. A successful call
 * whose body reports true posts code 1, and one that reports false posts PLACE_ACTIVATE_ERROR with
 * the incorrect-code text. An HTTP error and a transport failure both post PLACE_ACTIVATE_FAIL
 * with the same message.
 */
package com.valsavo.client.sms.Callbacks;

import android.content.Context;

import com.valsavo.client.R;
import com.valsavo.client.sms.Model.PhoneActivationModel;
import com.valsavo.client.sms.SmsEvent;
import com.valsavo.client.sms.SmsEvents.PhoneActivateEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneActivateCallback implements Callback<PhoneActivationModel> {

    /**
     * Used only to resolve the message strings.
     */
    Context context;

    public PhoneActivateCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Call<PhoneActivationModel> call, Response<PhoneActivationModel> response) {

        if (response.isSuccessful()) {
            if (response.body().getResponse())
                EventBus.getDefault().postSticky(new PhoneActivateEvent(1));
            else
                EventBus.getDefault().postSticky(new PhoneActivateEvent(SmsEvent.PLACE_ACTIVATE_ERROR, context.getString
                        (R.string.account_incorrect_code)));

        } else {
            EventBus.getDefault().postSticky(new PhoneActivateEvent(SmsEvent.PLACE_ACTIVATE_FAIL, context.getString(R
                    .string.sms_code_not_forward)));
        }
    }

    @Override
    public void onFailure(Call<PhoneActivationModel> call, Throwable t) {
        EventBus.getDefault().postSticky(new PhoneActivateEvent(SmsEvent.PLACE_ACTIVATE_FAIL, context.getString(R
                .string.sms_code_not_forward)));
    }
}
