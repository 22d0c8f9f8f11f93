/*
 * Encrypts the body of any request marked with a non-empty QT-ENCRYPT header. A fresh AES-256 key
 * encrypts the body in CBC mode, and the RSA public key encrypts that AES key. The encrypted key
 * goes out as hex in QT-ENCRYPT-KEY, a hex MD5 of the public key text goes in QT-ENCRYPT-MD5, and
 * the marker header is dropped. Requests without a body or without the marker pass through
 * unchanged.
 */
package app.api

import android.util.Base64
import app.api.HexUtil.bytesToHex
import java.security.Key
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import okio.BufferedSink

class EncryptInterceptor : Interceptor {

    companion object {
        private const val RSA_PUBLIC_KEY = """-----BEGIN PUBLIC KEY-----
MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDFlgrBHIL5g4xM3jhPjc2buE7u
I81BRQV8Jg8yYKbYuG91iXJdhO/fFbaairb63vSJS+EBgKKsPiVRmYQmbpI/QfSt
yxeDpe8SUaDMQEed4s12jZGZBwFUz6CoKsdebrslx1UrTh2GfrkTAlpXDc6ypeqI
/PD+T5tDt2pyw5eaiwIDAQAB
-----END PUBLIC KEY-----
"""

        /**
         * The system property live.api.publicKey (PEM text or its bare Base64 body), when set,
         * replaces the built-in key: the key of the server that live.api.base points at.
         */
        private fun publicKeyText(): String =
            System.getProperty("live.api.publicKey")?.takeIf { it.isNotEmpty() } ?: RSA_PUBLIC_KEY

        /**
         * Re-read on every access, so a change to the system property applies to the next request.
         * The PEM markers and line breaks are stripped before Base64 decoding into an X.509 key
         * spec.
         */
        private val rsaKey: Key get() = run {
            val keyContent = publicKeyText()
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")
                .replace(System.lineSeparator(), "")
            val encodedKey = Base64.decode(keyContent, Base64.NO_WRAP)
            val spec = X509EncodedKeySpec(encodedKey)
            KeyFactory.getInstance("RSA").generatePublic(spec)
        }

        /**
         * Hashes the whole key text as returned, PEM markers and line breaks included, not the
         * decoded key bytes.
         */
        private val rsaMD5: String get() = run {
            val messageDigest = MessageDigest.getInstance("MD5")
            messageDigest.reset()
            messageDigest.update(publicKeyText().toByteArray())
            bytesToHex(messageDigest.digest(), false)
        }
    }


    //客户端接口加解密
    private val aesKeyGenerator: KeyGenerator = KeyGenerator.getInstance("AES").apply {
        // init(256) makes every generated key 32 bytes long.
        init(256)
    }

    private class EncryptedRequestBody(
        private val body: RequestBody,
        private val encryptedBody: ByteArray,
    ) : RequestBody() {
        /**
         * Reports the encrypted length while keeping the original body's content type.
         */
        override fun contentLength(): Long = encryptedBody.size.toLong()

        override fun contentType(): MediaType? = body.contentType()

        override fun writeTo(sink: BufferedSink) {
            sink.write(encryptedBody)
        }

    }


    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body ?: return chain.proceed(request)
        val needEncrypt = !request.header("QT-ENCRYPT").isNullOrEmpty()
        if (!needEncrypt) return chain.proceed(request)
        val newRequestBuilder = request.newBuilder()
        val buffer = Buffer()
        // The whole plain body is read into memory before encryption.
        body.writeTo(buffer)
        val bytesToEncrypt = buffer.readByteArray()

        // The KeyGenerator is shared by all calls on this interceptor, so key generation is
        // synchronized on it.
        val aesKey: SecretKey = synchronized(aesKeyGenerator) { aesKeyGenerator.generateKey() }
        // A Cipher is not thread-safe, so each request gets its own.
        val aesCipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        // The IV is the first 16 bytes of the 32-byte key, matching the AES block size.
        aesCipher.init(
            Cipher.ENCRYPT_MODE,
            aesKey,
            IvParameterSpec(aesKey.encoded.copyOfRange(0, 16))
        )
        val encryptedBody = aesCipher.doFinal(bytesToEncrypt)
        rsaCipher.init(Cipher.ENCRYPT_MODE, rsaKey)
        val encryptedAESKey = rsaCipher.doFinal(aesKey.encoded)

        // 创建新的 RequestBody
        val encryptedRequestBody = EncryptedRequestBody(body, encryptedBody)
        newRequestBuilder.method(request.method, encryptedRequestBody)

        newRequestBuilder.header("QT-ENCRYPT-KEY", bytesToHex(encryptedAESKey, false))
        newRequestBuilder.header("QT-ENCRYPT-MD5", rsaMD5)
        newRequestBuilder.removeHeader("QT-ENCRYPT")
        val encryptedRequest = newRequestBuilder.build()
        return chain.proceed(encryptedRequest)
    }

}
