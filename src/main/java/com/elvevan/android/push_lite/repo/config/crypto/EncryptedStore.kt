/*
 * Keeps strings in SharedPreferences, encrypted with AES/CBC under a per-alias key held in the
 * Android Keystore. The Base64 ciphertext is stored under the alias and the Base64 IV under the
 * alias with an "IV_" prefix. putString creates the key on first use, getString decrypts with that
 * key and IV, and removeString deletes the key and both entries. Errors are logged and swallowed,
 * and a failed read also removes the alias completely.
 */
package com.elvevan.android.push_lite.repo.config.crypto

import android.content.SharedPreferences
import android.util.Base64
import com.elvevan.android.push_lite.logger.Logger
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

/**
 * Хранилище серверов пуш сообщений
 */
open class EncryptedStore (private val sharedPreferences: SharedPreferences):IEncryptedStore {

    override fun getString(alias: String): String? {
        Logger.d("get string by alias: $alias")
        try{
            // The key is looked up first; without a keystore entry the result is null, whatever
            // the preferences hold.
            val key = getSecretKey(alias)
            val ivString = sharedPreferences.getString("IV_$alias", "")
            val urlString = sharedPreferences.getString(alias, "")

            return when {
                key == null -> {
                    Logger.d("cant find secretKey by alias: $alias")
                    null
                }
                urlString == null -> {
                    Logger.d("cant find url by alias: $alias")
                    null
                }
                ivString == null -> {
                    Logger.d("cant find ivString by IV_$alias")
                    null
                }
                else -> {
                    val iv = Base64.decode(ivString, Base64.DEFAULT)
                    val ivParams = IvParameterSpec(iv)
                    val cipher = Cipher.getInstance(TRANSFORMATION)
                    // Decrypting needs the same IV that was used for encryption, which is why it
                    // is saved next to the ciphertext.
                    cipher?.init(Cipher.DECRYPT_MODE, key, ivParams)
                    cipher?.doFinal(Base64.decode(urlString, Base64.DEFAULT))?.let {
                        String(
                            it,
                            Charset.defaultCharset()
                        )
                    }
                }
            }
        }catch (ex:Throwable){
            // Any failure, such as a padding error from a mismatched key, removes the key and both
            // entries, so the next read returns null.
            removeString(alias)
            Logger.d("getString: ",ex)
            return null
        }

    }

    override fun putString(string: String, alias: String) {
        Logger.d("put string by alias: $alias")
        try {
            // An existing key is reused, so rewriting an alias keeps the same keystore entry.
            val secretKey = if (containsKey(alias)) getSecretKey(alias) else generateSecretKey(alias)
            val encryptCipher = Cipher.getInstance(TRANSFORMATION)
            // No IV is passed, so the cipher chooses a new one for each write; it is read back
            // from encryptCipher.iv and stored.
            encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey)

            val ivString = Base64.encodeToString(encryptCipher.iv, Base64.DEFAULT)

            val byteArray = string.toByteArray()
            val cipherBytes = encryptCipher.doFinal(byteArray)

            val editor = sharedPreferences.edit()
            editor.putString("IV_$alias", ivString)
            editor.putString(alias, Base64.encodeToString(cipherBytes, Base64.DEFAULT))
            editor.apply()

        }catch (ex:Throwable){
            Logger.d("putString: ",ex)
        }
    }

    override fun removeString(alias: String) {
        Logger.d("remove string by alias: $alias")
        try{
            // The key is deleted first; if that throws, the preference entries stay untouched.
            deleteSecretKey(alias)
            val editor = sharedPreferences.edit()
            editor.remove("IV_$alias")
            editor.remove(alias)
            editor.apply()
        }catch (ex:Throwable){
            Logger.d("removeString: ",ex)
        }
    }

    companion object{
        const val TRANSFORMATION = "AES/CBC/PKCS7Padding"
    }
}
