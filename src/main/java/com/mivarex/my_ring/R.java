package com.mivarex.my_ring;

public final class R {
    private R() {
    }

    public static final class string {
        public static int config_db_passphrase = 2131820713;
        public static int score_description_dest = 2131821179;
        public static int score_description_good = 2131821180;
        public static int score_description_perfect = 2131821181;

        private string() {
        }
    }
}
