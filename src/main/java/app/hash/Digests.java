package app.hash;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.binary.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Static digest helpers. Each call gets a fresh MessageDigest from getDigest, so no digest state
 * is shared between calls or threads.
 */
public final class Digests {

    private static final int BUFFER_SIZE = 1024;

    private static MessageDigest newMd5Digest() {
        return getDigest("MD5");
    }

    private static byte[] md5Stream(InputStream inputStream) throws IOException {
        return digestStream(getDigest("MD5"), inputStream);
    }

    // Returns only the UTF-8 bytes; no digest is applied.
    private static byte[] utf8Bytes(String str) {
        return StringUtils.getBytesUtf8(str);
    }

    /**
     * Reads the stream in BUFFER_SIZE chunks until read returns -1. The stream is left open for
     * the caller to close. An empty stream yields the digest of zero bytes.
     */
    private static byte[] digestStream(MessageDigest messageDigest, InputStream inputStream) throws IOException {
        byte[] bArr = new byte[BUFFER_SIZE];
        int read = inputStream.read(bArr, 0, BUFFER_SIZE);
        while (read >= 0) {
            // A read of 0 bytes passes a zero length here, which adds nothing to the digest.
            messageDigest.update(bArr, 0, read);
            read = inputStream.read(bArr, 0, BUFFER_SIZE);
        }
        // digest() also resets the MessageDigest, although it is never reused here.
        return messageDigest.digest();
    }

    private static byte[] md5(byte[] bArr) {
        return getDigest("MD5").digest(bArr);
    }

    private static String md5HexStream(InputStream inputStream) throws IOException {
        return Hex.encodeHexString(digestStream(getDigest("MD5"), inputStream));
    }

    public static String md5Hex(byte[] bArr) {
        return Hex.encodeHexString(md5(bArr));
    }

    private static MessageDigest newSha256Digest() {
        return getDigest("SHA-256");
    }

    /**
     * An unknown algorithm name becomes an unchecked RuntimeException carrying only the message
     * text, without the original exception as its cause.
     */
    private static MessageDigest getDigest(String str) {
        try {
            return MessageDigest.getInstance(str);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    private static MessageDigest newSha384Digest() {
        return getDigest("SHA-384");
    }

    /**
     * "SHA" is the standard JCA alias for SHA-1, so this matches the sha1 helpers.
     */
    private static byte[] sha1Stream(InputStream inputStream) throws IOException {
        return digestStream(getDigest("SHA"), inputStream);
    }

    private static byte[] md5Utf8(String str) {
        return md5(StringUtils.getBytesUtf8(str));
    }

    private static byte[] sha1(byte[] bArr) {
        return getDigest("SHA").digest(bArr);
    }

    private static String md5HexUtf8(String str) {
        return Hex.encodeHexString(md5(StringUtils.getBytesUtf8(str)));
    }

    private static MessageDigest newSha512Digest() {
        return getDigest("SHA-512");
    }

    private static byte[] sha256Stream(InputStream inputStream) throws IOException {
        return digestStream(getDigest("SHA-256"), inputStream);
    }

    private static byte[] sha256(byte[] bArr) {
        return getDigest("SHA-256").digest(bArr);
    }

    private static String sha256HexStream(InputStream inputStream) throws IOException {
        return Hex.encodeHexString(digestStream(getDigest("SHA-256"), inputStream));
    }

    private static String sha256Hex(byte[] bArr) {
        return Hex.encodeHexString(sha256(bArr));
    }

    private static MessageDigest newSha1Digest() {
        return getDigest("SHA");
    }

    private static byte[] sha1Utf8(String str) {
        return sha1(StringUtils.getBytesUtf8(str));
    }

    private static byte[] sha384Stream(InputStream inputStream) throws IOException {
        return digestStream(getDigest("SHA-384"), inputStream);
    }

    private static byte[] sha256Utf8(String str) {
        return sha256(StringUtils.getBytesUtf8(str));
    }

    private static byte[] sha384(byte[] bArr) {
        return getDigest("SHA-384").digest(bArr);
    }

    private static String sha384HexStream(InputStream inputStream) throws IOException {
        return Hex.encodeHexString(digestStream(getDigest("SHA-384"), inputStream));
    }

    private static String sha256HexUtf8(String str) {
        return Hex.encodeHexString(sha256(StringUtils.getBytesUtf8(str)));
    }

    private static String sha384Hex(byte[] bArr) {
        return Hex.encodeHexString(sha384(bArr));
    }

    private static byte[] sha512Stream(InputStream inputStream) throws IOException {
        return digestStream(getDigest("SHA-512"), inputStream);
    }

    private static byte[] sha384Utf8(String str) {
        return sha384(StringUtils.getBytesUtf8(str));
    }

    private static byte[] sha512(byte[] bArr) {
        return getDigest("SHA-512").digest(bArr);
    }

    private static String sha512HexStream(InputStream inputStream) throws IOException {
        return Hex.encodeHexString(digestStream(getDigest("SHA-512"), inputStream));
    }

    private static String sha384HexUtf8(String str) {
        return Hex.encodeHexString(sha384(StringUtils.getBytesUtf8(str)));
    }

    private static String sha512Hex(byte[] bArr) {
        return Hex.encodeHexString(sha512(bArr));
    }

    private static String sha1HexStream(InputStream inputStream) throws IOException {
        return Hex.encodeHexString(digestStream(getDigest("SHA"), inputStream));
    }

    private static byte[] sha512Utf8(String str) {
        return sha512(StringUtils.getBytesUtf8(str));
    }

    private static String sha1Hex(byte[] bArr) {
        return Hex.encodeHexString(sha1(bArr));
    }

    private static String sha512HexUtf8(String str) {
        return Hex.encodeHexString(sha512(StringUtils.getBytesUtf8(str)));
    }

    private static String sha1HexUtf8(String str) {
        return Hex.encodeHexString(sha1(StringUtils.getBytesUtf8(str)));
    }
}
