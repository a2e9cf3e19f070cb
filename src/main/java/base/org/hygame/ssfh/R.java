package base.org.hygame.ssfh;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        /**修改app名称*/
        public static final int app_name = 0x7f0b0013;
        public static final int go = 0x7f0b002f;
        public static final int search = 0x7f0b0031;
        public static final int send = 0x7f0b0032;
        public static final int next = 0x7f0b0030;
        public static final int done = 0x7f0b002c;
    }

}
