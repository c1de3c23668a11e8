/*
 * Posts the given did as the JSON body {"uuid": did} to the given URL on a thread of its own, then
 * reports the reply's "uuid" field, or an error, through Callback. The Handler is created in the
 * constructor, so callbacks run on the constructing thread, which must have a Looper. excute
 * stores the callback before starting the single Thread; calling it a second time throws
 * IllegalThreadStateException.
 */
package com.utils;

import android.os.Handler;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class ConverTDid implements Runnable {

    public interface Callback {

        void onSucess(String newDid);

        void onError(Exception e);
    }

    private final Thread mThread;
    private final String mDid;
    private final String mUrl;
    private final Handler mHandler;
    private Callback mCallback;

    public ConverTDid(String did, String url) {
        mDid = did;
        mUrl = url;
        mThread = new Thread(this);
        // Binds to the Looper of the thread running the constructor.
        mHandler = new Handler();
    }

    public void excute(Callback callback) {
        mCallback = callback;
        mThread.start();
    }

    @Override
    public void run() {
        try {
            URL url = new URL(mUrl);
            // The connection is wrapped for performance monitoring; connect and read each time out
            // after 5000 ms.
            HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.connect();

            JSONObject object = new JSONObject();
            object.put("uuid", mDid);
            OutputStream os = conn.getOutputStream();
            os.write(object.toString().getBytes());
            os.flush();
            os.close();

            // Any status other than 200 goes to onError with the code, and the body is not read.
            final int responseCode = conn.getResponseCode();
            if (responseCode != 200) {
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        mCallback.onError(new Exception("response code " + responseCode));

                    }
                });
                conn.disconnect();
                return;
            }
            InputStream is = conn.getInputStream();
            try {
                StringBuilder sb = new StringBuilder();
                byte[] b = new byte[1024];
                int length;
                while ((length = is.read(b)) != -1) {
                    sb.append(new String(b, 0, length));
                }
                object = new JSONObject(sb.toString());
                // optString returns an empty string when the reply lacks "uuid", so onSucess can
                // receive "".
                final String uuid = object.optString("uuid");
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        mCallback.onSucess(uuid);
                    }
                });
            } finally {
                is.close();
                conn.disconnect();
            }
        } catch (final Exception e) {
            // A bad URL, timeout, I/O failure or malformed JSON all reach onError on the Handler's
            // thread.
            e.printStackTrace();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onError(e);
                }
            });
        }
    }
}
