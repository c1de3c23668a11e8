// Stand-in for firebase-jobdispatcher (not on Maven Central): the driver that runs scheduled jobs.
package com.firebase.jobdispatcher;

public interface Driver {
    int schedule(Job job);

    boolean isAvailable();
}
