// Stand-in for firebase-jobdispatcher (not on Maven Central): a Service that runs one job per start.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashSet;
import java.util.Set;

public abstract class JobService extends Service {
    static final String ACTION_EXECUTE = "com.firebase.jobdispatcher.ACTION_EXECUTE";
    static final String EXTRA_TAG = "com.firebase.jobdispatcher.TAG";

    private final Set<String> running = new HashSet<>();

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    /**
     * The needsReschedule flag is ignored in this stub, unlike the library, which retries the job
     * under its retry strategy when it is true.
     */
    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        synchronized (running) {
            running.remove(job.getTag());
            if (running.isEmpty()) {
                stopSelf();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || !ACTION_EXECUTE.equals(intent.getAction())) {
            return START_NOT_STICKY;
        }
        final String tag = intent.getStringExtra(EXTRA_TAG);
        JobParameters params = new JobParameters() {
            @Override
            public String getTag() {
                return tag;
            }
        };
        synchronized (running) {
            running.add(tag);
        }
        if (!onStartJob(params)) {
            jobFinished(params, false);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
