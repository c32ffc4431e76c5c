package com.mivarex.flutter_toolbox;

public final class R {
    private R() {
    }

    public static final class color {
        public static int colorAccent = 2131034197;
        public static int colorPrimary = 2131034200;
        public static int colorPrimaryDark = 2131034201;

        private color() {
        }
    }

    public static final class drawable {
        public static int launch_background = 2131165595;
        public static int notification_small_icon = 2131165667;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_btb_launcher = 2131623937;
        public static int icon = 2131623938;
        public static int launch_image = 2131623939;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131820661;
        public static int gcm_defaultSenderId = 2131820779;
        public static int google_api_key = 2131820787;
        public static int google_app_id = 2131820788;
        public static int google_crash_reporting_api_key = 2131820789;
        public static int google_storage_bucket = 2131820790;
        public static int project_id = 2131821081;

        private string() {
        }
    }

    public static final class style {
        public static int LaunchTheme = 2131886387;
        public static int NormalTheme = 2131886419;

        private style() {
        }
    }

    public static final class xml {
        public static int bs_file_path = 2132017152;

        private xml() {
        }
    }
}
