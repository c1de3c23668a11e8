// Stand-in for firebase-jobdispatcher (not on Maven Central): runs jobs in-process (no Google Play here).
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Starts the job's service when the execution window opens, with the job's tag in the intent;
 * JobService then calls onStartJob.
 */
public class GooglePlayDriver implements Driver {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public int schedule(final Job job) {
        if (job.getService() == null) {
            return FirebaseJobDispatcher.SCHEDULE_RESULT_BAD_SERVICE;
        }
        if (job.isReplaceCurrent()) {
            handler.removeCallbacksAndMessages(job.getTag());
        }
        Runnable start = new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, job.getService());
                intent.setAction(JobService.ACTION_EXECUTE);
                intent.putExtra(JobService.EXTRA_TAG, job.getTag());
                context.startService(intent);
            }
        };
        long delayMs = Math.max(0, job.getTrigger().getWindowStart()) * 1000L;
        handler.postAtTime(start, job.getTag(), android.os.SystemClock.uptimeMillis() + delayMs);
        return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
