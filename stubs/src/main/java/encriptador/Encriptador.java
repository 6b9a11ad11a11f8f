/* Stand-in for the maker's library that reads inspectors' cards. */
package encriptador;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * A card holds the inspector's code ciphered with DES/ECB/PKCS5Padding in Base64; the DES key is
 * the first 8 bytes of the key text, filled with '9' when shorter (as the label's QR does).
 */
public class Encriptador {

    /** Gives the code on the card, trimmed. The caller's flag ("S") has no other mode here. */
    public static String sacaCodigo(String texto, String clave, String flag) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec((clave.trim() + "99999999").substring(0, 8).getBytes(StandardCharsets.UTF_8), "DES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(texto.trim())), StandardCharsets.UTF_8).trim();
    }
}
