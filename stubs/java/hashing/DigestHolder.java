// Library internal (Glide's digest holder), kept only so adapters/CompositeCallbackHandler.java compiles; no behaviour.
package hashing;

import java.security.MessageDigest;

public final class DigestHolder {
    public DigestHolder(MessageDigest digest) {
    }
}
