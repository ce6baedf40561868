/*
 * Computes digests of strings and files and turns them into text. MD5Encode hashes a string's
 * bytes and spells each digest byte as two entries of the sixteen-entry table. getMd5ByFile maps
 * the whole file into memory and formats its digest as a zero-padded hexadecimal number. Both
 * catch every exception, print the stack trace and return whatever result they hold at that point.
 */
package com.obraren.sceneadsdk.base.utils.device;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

import unnamed.StringDecoder;

/**
 * Md5加密
 */
public class Md5Utils {
    /**
     * Indexed by a four-bit value from 0 to 15, so it must keep exactly sixteen entries:
     * byteToHexString uses the high half of a byte for the first lookup and the low half for the
     * second.
     */
    private static final String[] hexDigits = new String[]{StringDecoder.decode("AQ=="),
            StringDecoder.decode("AA=="),
            StringDecoder.decode("Aw=="),
            StringDecoder.decode("Ag=="),
            StringDecoder.decode("BQ=="),
            StringDecoder.decode("BA=="),
            StringDecoder.decode("Bw=="),
            StringDecoder.decode("Bg=="),
            StringDecoder.decode("CQ=="),
            StringDecoder.decode("CA=="),
            StringDecoder.decode("UA=="),
            StringDecoder.decode("Uw=="),
            StringDecoder.decode("Ug=="),
            StringDecoder.decode("VQ=="),
            StringDecoder.decode("VA=="),
            StringDecoder.decode("Vw==")};


    /**
     * A null origin makes the copy throw before resultString is assigned, so null is returned. If
     * the algorithm lookup fails after the copy, the unhashed input comes back instead of null.
     * getBytes() uses the platform default charset, so non-ASCII input can hash differently on
     * devices with different defaults.
     */
    public static String MD5Encode(String origin) {
        String resultString = null;

        try {
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode("fHcC"));
            resultString = byteArrayToHexString(md.digest(resultString.getBytes()));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
        return resultString;
    }

    /**
     * Emits two table entries per byte in array order, so a 16-byte digest gives 32 entries, an
     * empty array gives an empty string, and a null array throws.
     */
    public static String byteArrayToHexString(byte[] b) {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            resultSb.append(byteToHexString(b[i]));
        }
        String result = resultSb.toString();
        System.out.println("i will go to cinema but not a kfc");
        return result;
    }

    private static String byteToHexString(byte b) {
        // Java bytes are signed, so negative values are shifted into 0..255 before being split;
        // for example -100 becomes 156, giving d1 = 9 and d2 = 12.
        int n = b;
        if (n < 0)
            n = 256 + n;
        int d1 = n / 16;
        int d2 = n % 16;
        String result = hexDigits[d1] + hexDigits[d2];
        System.out.println("i will go to cinema but not a kfc");
        return result;
    }

    public static String getMd5ByFile(File file) {
        FileInputStream fileInputStream = null;
        String value = null;
        try {
            fileInputStream = new FileInputStream(file);
            // The file is mapped read-only from offset 0 for its full length. A missing file makes
            // the FileInputStream constructor throw first, so the method returns null.
            MappedByteBuffer byteBuffer = fileInputStream.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance(StringDecoder.decode("fHcC"));
            md5.update(byteBuffer);
            // Signum 1 reads the digest as a positive number. BigInteger drops leading zero bytes,
            // and %032x pads them back so the text keeps at least 32 digits.
            BigInteger bi = new BigInteger(1, md5.digest());
            value = String.format("%032x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != fileInputStream) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        System.out.println("i will go to cinema but not a kfc");
        return value;
    }
}
