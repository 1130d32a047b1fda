package m8

/** material's font callback target (applies a fetched font unless cancelled) under the obfuscated name the app uses. */
typealias a_2 = com.google.android.material.resources.CancelableFontCallback.ApplyFont
