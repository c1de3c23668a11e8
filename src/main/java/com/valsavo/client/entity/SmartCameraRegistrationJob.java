/*
 * Background job that fetches the camera account settings from the server and, when they differ
 * from the stored active account, re-registers cameras under the new account. The queue persists
 * the job, runs it only with network, and reruns it two minutes after any failure, including a
 * non-200 reply or malformed JSON. Without authorization the job ends without a request.
 */
package com.valsavo.client.entity;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.valsavo.client.Constants;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.api.ValsavoUserAgentInterceptor;
import com.valsavo.client.repositories.AuthRepository;
import com.valsavo.client.repositories.YooseeConnectionRepository;
import com.valsavo.client.retrofit.HeadersInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class SmartCameraRegistrationJob extends Job {
    public static final String TAG = "SmartCameraRegistrationJob";
    private static final int PRIORITY = 1;
    /**
     * Retry delay in milliseconds: 1000 * 60 * 2 = 120000, i.e. two minutes.
     */
    private final long DELAY_JOB = 1000 * 60 * 2;

    public SmartCameraRegistrationJob() {
        super(new Params(PRIORITY)
                .requireNetwork().persist()
                .addTags(SmartCameraRegistrationJob.TAG));
    }

    @Override
    public void onRun() throws Throwable {
        smartCameraRegistration();
    }

    @Override
    public void onAdded() {
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Asks for a rerun after every throwable, whatever the run count.
        RetryConstraint retryConstraint = new RetryConstraint(true);
        retryConstraint.setNewDelayInMs(DELAY_JOB);
        return retryConstraint;
    }

    private void smartCameraRegistration() throws Exception {
        if (!AuthRepository.INSTANCE.isAuthorized()) return;
        String url = "https://" + Constants.API_HOST + "/config/camera/cloudlinks";

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new HeadersInterceptor(AuthRepository.INSTANCE.getAuthHeader()))
                .addInterceptor(new ValsavoUserAgentInterceptor())
                .build();

        Request request = new Request.Builder().url(url).build();
        Response response = client.newCall(request).execute();
        if (response.code() == 200) {
            com.valsavo.client.smart_camera.entity.Account a = getAccountFromJson(response);
            // Cameras are unregistered before the account is switched and registered after, so
            // they end up bound to the new account.
            if (!a.equals(AccountPersist.getInstance().getActiveAccountInfo(ValsavoApplication.getContext()))) {
                YooseeConnectionRepository.INSTANCE.unregisterCameras();
                AccountPersist.getInstance().setActiveAccount(getApplicationContext(), a);
                YooseeConnectionRepository.INSTANCE.registerCameras();
            }
        } else {
            // Throwing here makes the queue schedule a retry through shouldReRunOnThrowable.
            response.close();
            throw new Exception("get response from server fail");
        }
    }

    private com.valsavo.client.smart_camera.entity.Account getAccountFromJson(Response response) throws Exception {
        JSONObject jsonObject = new JSONObject(response.body().string());
        String three = jsonObject.getString("camera_contact_id");
        String code1 = jsonObject.getString("camera_r_code1");
        String code2 = jsonObject.getString("camera_r_code2");
        com.valsavo.client.smart_camera.entity.Account a = new com.valsavo.client.smart_camera.entity.Account();
        // The sign bit is cleared and a zero prepended, so "123" becomes "0123" and "-5" becomes
        // "02147483643".
        a.three_number = "0" + (Integer.parseInt(three) & 0x7fffffff);
        a.rCode1 = Integer.parseInt(code1);
        a.rCode2 = Integer.parseInt(code2);
        a.server = jsonObject.getString("smtp_host");
        a.port = jsonObject.getInt("smtp_port");
        a.email = jsonObject.getString("smtp_login");
        a.password = jsonObject.getString("smtp_password");
        return a;
    }

}
