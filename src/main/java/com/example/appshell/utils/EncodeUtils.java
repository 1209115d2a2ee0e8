/*
 * Encodes file contents as Base64 and strings as uppercase MD5 hex. The file path sizes one buffer
 * from the file length and fills it in a read loop. The stream goes to FileUtils.close in finally,
 * so it is closed on success and on error.
 */
package com.example.appshell.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.nio.charset.StandardCharsets;

/**
 * 编码工具
 */
public class EncodeUtils {

    /**
     * 文件内容转Base64字符串(不换行)，文件不存在或读取失败返回null
     */
    public static String encodeBase64File(String path) {
        if (path == null) return null;
        File file = new File(path);
        if (!file.isFile()) return null;
        // The whole file is held in memory at once.
        byte[] buffer = new byte[(int) file.length()];
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            int read = 0;
            // A single read may return fewer bytes than asked for, so the loop keeps going until
            // the buffer is full or the stream ends. Only the bytes actually read are encoded.
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                if (n < 0) break;
                read += n;
            }
            return Base64.encodeToString(buffer, 0, read, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            FileUtils.close(in);
        }
    }

    /**
     * MD5后的大写十六进制：str2Md5Hex2Upper("123456") -> "E10ADC3949BA59ABBE56E057F20F883E"
     */
    public static String str2Md5Hex2Upper(String str) {
        try {
            // A null str throws NullPointerException. MD5 is an algorithm every Java platform must
            // provide, so the checked exception is rethrown unchecked.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The 0xff mask widens the byte to an int from 0 to 255, giving two hex digits per
                // byte: byte -16 becomes 240, printed as "F0".
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
