// Stand-in for the app's servers (not the real service): the new tax server's cipher, Base64(AES/ECB/PKCS5Padding) with key "AES_KEY_16_BYTES".
package stub;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class Aes {
    private static final SecretKeySpec KEY = new SecretKeySpec("AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8), "AES");

    public static String enc(String text) {
        return Base64.getEncoder().encodeToString(run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String dec(String base64) {
        // form decoding may turn '+' into ' '; the MIME decoder skips line breaks
        return new String(run(Cipher.DECRYPT_MODE, Base64.getMimeDecoder().decode(base64.replace(' ', '+'))), StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, byte[] in) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(mode, KEY);
            return c.doFinal(in);
        } catch (Exception e) {
            throw new IllegalArgumentException("AES: " + e, e);
        }
    }
}
