package com.mivarex.my_ring;

public final class R {
    private R() {
    }

    public static final class string {
        public static int config_db_passphrase = 2131820713;

        private string() {
        }
    }
}
