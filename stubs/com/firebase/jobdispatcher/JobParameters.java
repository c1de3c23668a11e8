// Stand-in for firebase-jobdispatcher (not on Maven Central): what a running job knows about itself.
package com.firebase.jobdispatcher;

public interface JobParameters {
    String getTag();
}
