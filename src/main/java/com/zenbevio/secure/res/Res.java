package com.zenbevio.secure.res;

public class Res {
    /**
     * Request names; each is also the last path segment of its verify URL.
     */
    public static class Strings {
        public static String tokenPayVerify = "tokenPayVerify";
        public static String tokenSignVerify = "tokenSignVerify";
    }
}
