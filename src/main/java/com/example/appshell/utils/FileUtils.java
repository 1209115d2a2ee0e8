/*
 * Extracts file suffixes and closes streams quietly; close is package-private and used by other
 * utils in finally blocks.
 */
package com.example.appshell.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 文件后缀(不含点)："/a/b/photo.jpg" -> "jpg"，没有后缀返回""
     */
    public static String getFileSuffix(String path) {
        if (path == null) return "";
        int dot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a folder, so "/a.b/file" gives "".
        if (dot < 0 || dot < path.lastIndexOf('/')) return "";
        return path.substring(dot + 1);
    }

    /**
     * Ignoring null and swallowing close errors keeps a finally block from replacing the result.
     */
    static void close(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
