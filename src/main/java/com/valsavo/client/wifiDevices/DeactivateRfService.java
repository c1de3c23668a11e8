/*
 * A started service that, for each intent naming a house and device, schedules a delayed task to
 * clear that device's attention flag in the repository and broadcast a DEVICE#UPDATE_LIST intent.
 * The handler and callback map are static, so they outlive single service instances, and a
 * repeated intent for the same house and device cancels the pending task and restarts its timer.
 */
package com.valsavo.client.wifiDevices;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.house.model.WifiDevicesRfEntity;
import com.valsavo.client.repositories.RfEntityRepository;

import java.util.HashMap;

public class DeactivateRfService extends IntentService {

    public static final String HOUSE_ID = "HOUSE_ID";
    public static final String ID = "ID";
    public static final String TIME = "TIME";

    private static Handler mHandler;
    private static HashMap<Long, Runnable> mCallbacks;

    public DeactivateRfService() {
        this("DeactivateRfService");
    }

    public DeactivateRfService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (mHandler == null) {
            // Handler() binds to the looper of the thread running onCreate, so the delayed tasks
            // run there rather than on the intent worker thread.
            mHandler = new Handler();
        }
        if (mCallbacks == null) {
            mCallbacks = new HashMap<>();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            int houseId = intent.getIntExtra(HOUSE_ID, -1);
            int id = intent.getIntExtra(ID, -1);
            // Delay in milliseconds; 60000 when TIME is absent.
            int time = intent.getIntExtra(TIME, 60000);
            // Key for the pending task, e.g. house 3 and device 7 give 3 + 7000 = 7003.
            long hash = houseId + (long) id * 1000;

            // Cancelling the earlier task means only the latest timer for this key fires.
            if (mCallbacks.containsKey(hash)) {
                mHandler.removeCallbacks(mCallbacks.get(hash));
            }

            Log.d("RFDeactive", "onHandleIntent: ");

            Runnable r = () -> {
                // The device may be gone by the time the task runs, hence the null check before
                // updating.
                WifiDevicesRfEntity entity = RfEntityRepository.INSTANCE.getDevice(id + "", houseId);
                if (entity != null) {
                    entity.setAttention(false);
                    RfEntityRepository.INSTANCE.updateAttention(entity);
                    ValsavoApplication.sendBroadcastMessage(new Intent("DEVICE#UPDATE_LIST"));
                    Log.d("RFDeactive", "done " + id);
                }
            };

            mHandler.postDelayed(r, time);
            mCallbacks.put(hash, r);
        }
    }
}
