package com.renvirex.xmobile.platform1;

public class Base64 {

    /**
     * Standard Base64 with padding: "a:b" gives "YTpi".
     */
    public static String encodeBytes(byte[] source) {
        return java.util.Base64.getEncoder().encodeToString(source);
    }
}
