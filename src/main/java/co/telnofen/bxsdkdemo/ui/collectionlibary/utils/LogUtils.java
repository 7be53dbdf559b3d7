/*
 * Thin wrapper that writes info-level messages to the Android log.
 */
package co.telnofen.bxsdkdemo.ui.collectionlibary.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
