/*
 * Converts each outcome of the add-phone request into a sticky PhoneAddEvent on the default
 * EventBus. A true body posts PLACE_ACTIVATE_PHONE unless isAgain is set, and then nothing is
 * posted; a false body posts the generic error text. An HTTP error or a transport failure posts
 * the not-forwarded text.
 */
package com.valsavo.client.sms.Callbacks;

import android.content.Context;

import com.valsavo.client.R;
import com.valsavo.client.sms.Model.PhoneAddModel;
import com.valsavo.client.sms.SmsEvent;
import com.valsavo.client.sms.SmsEvents.PhoneAddEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneAddCallback implements Callback<PhoneAddModel> {
    Context context;
    /**
     * When true, a successful add posts no event, so no PLACE_ACTIVATE_PHONE step follows.
     */
    private boolean isAgain;

    public PhoneAddCallback(Context context, boolean isAgain) {
        this.context = context;
        this.isAgain = isAgain;
    }

    @Override
    public void onResponse(Call<PhoneAddModel> call, Response<PhoneAddModel> response) {
        if (response.isSuccessful()) {
            if (response.body().getResponse() && !isAgain)
                EventBus.getDefault().postSticky(new PhoneAddEvent(SmsEvent.PLACE_ACTIVATE_PHONE));
            else if (!response.body().getResponse()) {
                EventBus.getDefault().postSticky(new PhoneAddEvent(context.getString(R.string.error)));
            }

        } else {
            EventBus.getDefault().postSticky(new PhoneAddEvent(context.getString(R.string.sms_code_not_forward)));
        }
    }

    @Override
    public void onFailure(Call<PhoneAddModel> call, Throwable t) {
        EventBus.getDefault().postSticky(new PhoneAddEvent(context.getString(R.string.sms_code_not_forward)));
    }
}
