/*
 * Converts between byte arrays and Base64 text through one shared commons-codec Base64 instance,
 * passing a null input through as null.
 */
package com.solreto.dzsj_nsr.android.utils.crypto.codec;

import org.apache.commons.codec.binary.Base64;

public final class Base64Codec {
    private static Base64 base64;

    static {
        base64 = null;
        base64 = new Base64();
    }

    public static String encode(byte[] bytes) {
    	String encoded = null;
        if (bytes != null){
        	// Both directions use the platform default charset, which is enough because Base64
        	// text is plain ASCII.
        	encoded = new String(base64.encode(bytes));
        }
        
        return encoded;
    }

    public static byte[] decode(String text) {
    	byte[] decoded = null;
        if (text != null){
        	decoded = base64.decode(text.getBytes());
        }
        
        return decoded;
    }
}
