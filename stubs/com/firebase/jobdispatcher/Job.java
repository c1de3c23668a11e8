// Stand-in for firebase-jobdispatcher (not on Maven Central): a scheduled job description.
package com.firebase.jobdispatcher;

public final class Job implements JobParameters {
    private final Class<? extends JobService> service;
    private final String tag;
    private final int[] constraints;
    private final int lifetime;
    private final boolean recurring;
    private final JobTrigger trigger;
    private final boolean replaceCurrent;

    private Job(Builder b) {
        service = b.service;
        tag = b.tag;
        constraints = b.constraints;
        lifetime = b.lifetime;
        recurring = b.recurring;
        trigger = b.trigger;
        replaceCurrent = b.replaceCurrent;
    }

    public Class<? extends JobService> getService() {
        return service;
    }

    @Override
    public String getTag() {
        return tag;
    }

    public int[] getConstraints() {
        return constraints;
    }

    public int getLifetime() {
        return lifetime;
    }

    public boolean isRecurring() {
        return recurring;
    }

    public JobTrigger getTrigger() {
        return trigger;
    }

    public boolean isReplaceCurrent() {
        return replaceCurrent;
    }

    public static final class Builder {
        private Class<? extends JobService> service;
        private String tag;
        private int[] constraints = new int[0];
        private int lifetime = Lifetime.UNTIL_NEXT_BOOT;
        private boolean recurring;
        private JobTrigger trigger = Trigger.NOW;
        private boolean replaceCurrent;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setConstraints(int... constraints) {
            this.constraints = constraints;
            return this;
        }

        public Builder setLifetime(int lifetime) {
            this.lifetime = lifetime;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        public Builder setTrigger(JobTrigger trigger) {
            this.trigger = trigger;
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        /**
         * Unlike the library, whose build validates the job and throws when the tag or service is
         * missing, this stub checks nothing and always builds.
         */
        public Job build() {
            return new Job(this);
        }
    }
}
