package com.dradelin.app;

public final class R {
    private R() {}

    public static final class drawable {
        public static int ic_launcher = 0x7f040006;
        public static int icon_512 = 0x7f040007;

        private drawable() {}
    }

    public static final class style {
        public static int AppTheme = 0x7f090000;

        private style() {}
    }
}
