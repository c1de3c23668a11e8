package com.landalia.soundwave;

public final class R {
    public static final class string {
        public static final int app_name = 2132017852;
    }
}
