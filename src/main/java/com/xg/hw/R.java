package com.xg.hw;

public final class R {
    public static final class string {
        public static final int app_name = 2131755067;

        private string() {
        }
    }

    private R() {
    }
}
