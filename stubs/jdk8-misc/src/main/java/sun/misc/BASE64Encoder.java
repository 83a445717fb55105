package sun.misc;

import java.util.Base64;

/**
 * Stand-in for JDK 8's internal sun.misc.BASE64Encoder, which JDK 17 no longer ships.
 * Only the member the project calls: encode(byte[]), over java.util.Base64.
 * The service loads it through --patch-module jdk.unsupported=<this jar>.
 */
public class BASE64Encoder {
    public String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
