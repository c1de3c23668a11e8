/*
 * Builds the Retrofit client for the phone endpoints of the SMS service on a given host. The base
 * URL is https plus the domain plus /Phone/, and JSON replies are converted by Gson. The SmsApi
 * methods return Calls that are queued with the callback classes, which turn the results into
 * EventBus events.
 */
package com.valsavo.client.sms;

import com.valsavo.client.api.ValsavoUserAgentInterceptor;
import com.valsavo.client.sms.Model.PhoneActivationModel;
import com.valsavo.client.sms.Model.PhoneAddModel;
import com.valsavo.client.sms.Model.PhoneDeleteModel;
import com.valsavo.client.sms.Model.PhoneListModel;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class SmsManager {

    private SmsManager() {
    }

    /**
     * Each call builds a new OkHttpClient and Retrofit and caches nothing; the domain must be a
     * bare host without a scheme, so phoneList with id 42 requests /Phone/phone_list/42 on that
     * host.
     */
    public synchronized static SmsApi newInstance(final String domain) {
        final Retrofit.Builder builder = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://" + domain + "/Phone/");

        // Every request passes through ValsavoUserAgentInterceptor.
        builder.client(new OkHttpClient.Builder()
                               .addInterceptor(new ValsavoUserAgentInterceptor())
                               .build());

        Retrofit retrofit = builder.build();

        return retrofit.create(SmsApi.class);
    }

    public interface SmsApi {

        /**
         * Relative paths resolve against the base URL, whose trailing slash keeps the /Phone/
         * segment.
         */
        @GET("phone_list/{controller_id}")
        Call<PhoneListModel> phoneList(@Path("controller_id") String deviceId);

        /**
         * FormUrlEncoded sends the Field values as a form body, while the controller id goes into
         * the path.
         */
        @FormUrlEncoded
        @POST("phone_add/{controller_id}")
        Call<PhoneAddModel> phoneAdd(@Path("controller_id") String deviceId, @Field("phone") String phone, @Field
                ("lang") String lang, @Field("refresh") int refresh);

        @FormUrlEncoded
        @POST("phone_activation/{controller_id}")
        Call<PhoneActivationModel> phoneActivate(@Path("controller_id") String deviceId, @Field("phone") String phone,
                                                 @Field("code") String code);

        @FormUrlEncoded
        @POST("phone_del/{controller_id}")
        Call<PhoneDeleteModel> phoneDelete(@Path("controller_id") String deviceId, @Field("phone") String phone);

    }

}
