/*
 * Helpers over the Android Keystore provider that look up, create, test for and delete AES keys by
 * alias. Each call opens and loads the keystore afresh.
 */
package com.elvevan.android.push_lite.repo.config.crypto

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

internal fun getSecretKey(alias:String): SecretKey? {
    val keyStore = KeyStore.getInstance("AndroidKeyStore")
    keyStore.load(null)

    // Returns null when the alias is absent or holds an entry that is not a SecretKey.
    return keyStore.getKey(alias, null) as? SecretKey
}

internal fun generateSecretKey(alias:String):SecretKey {
    val keyGenerator = KeyGenerator.getInstance(
        KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore"
    )

    // The key is limited to CBC with PKCS7 padding, matching EncryptedStore's transformation; the
    // keystore rejects other modes for this key.
    val parameterSpec = KeyGenParameterSpec.Builder(
        alias,
        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
    ).setBlockModes(KeyProperties.BLOCK_MODE_CBC)
        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
        .build()

    keyGenerator.init(parameterSpec)

    return keyGenerator.generateKey()
}
internal fun containsKey(alias:String):Boolean{
    val keyStore = KeyStore.getInstance("AndroidKeyStore")
    keyStore.load(null)
    return keyStore.containsAlias(alias)
}

internal fun deleteSecretKey(alias:String){
    val keyStore = KeyStore.getInstance("AndroidKeyStore")
    keyStore.load(null)
    // Deleting an alias that does not exist does nothing.
    if (keyStore.containsAlias(alias)){
        keyStore.deleteEntry(alias)
    }
}
