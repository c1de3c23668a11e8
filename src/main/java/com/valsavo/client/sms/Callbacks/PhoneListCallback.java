/*
 * Posts the received phone list as a sticky PhoneListEvent tagged PLACE_MAIN_SMS. A transport
 * failure posts a null list, and an unsuccessful HTTP response posts nothing.
 */
package com.valsavo.client.sms.Callbacks;

import com.valsavo.client.sms.Model.PhoneListModel;
import com.valsavo.client.sms.Model.PhoneModel;
import com.valsavo.client.sms.SmsEvent;
import com.valsavo.client.sms.SmsEvents.PhoneListEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneListCallback implements Callback<PhoneListModel> {
    @Override
    public void onResponse(Call<PhoneListModel> call, Response<PhoneListModel> response) {
        if (response.isSuccessful()) {
            // Copies the list into an ArrayList, which is the type the event is built from.
            ArrayList<PhoneModel> data = new ArrayList<>(response.body().getPhoneList());
            EventBus.getDefault().postSticky(new PhoneListEvent(data, SmsEvent.PLACE_MAIN_SMS));
        }
    }

    @Override
    public void onFailure(Call<PhoneListModel> call, Throwable t) {
        EventBus.getDefault().postSticky(new PhoneListEvent(null, SmsEvent.PLACE_MAIN_SMS));
    }
}
