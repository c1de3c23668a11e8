/*
 * Ignores both the response and the failure of the delete request, so no event reports the result.
 */
package com.valsavo.client.sms.Callbacks;

import com.valsavo.client.sms.Model.PhoneDeleteModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneDeleteCallback implements Callback<PhoneDeleteModel> {
    @Override
    public void onResponse(Call<PhoneDeleteModel> call, Response<PhoneDeleteModel> response) {

    }

    @Override
    public void onFailure(Call<PhoneDeleteModel> call, Throwable t) {

    }
}
