// Stand-in for an obfuscated stream class of Firebase Messaging, which is not served here.
package com.google.firebase.messaging;

import java.io.FilterInputStream;
import java.io.InputStream;

/** An input stream read through to another one. */
public class d_2 extends FilterInputStream {
    public d_2(InputStream in) {
        super(in);
    }
}
