/*
 * Holds path constants under the external storage root and returns the news site address, which
 * list screens put in front of their request paths.
 */
package co.telnofen.bxsdkdemo.ui.config;

import android.os.Environment;

/**
 * app应用配置类
 */

public class AppConfig {

    /**
     * SD卡目录
     */
    public static final String SDPATH = Environment.getExternalStorageDirectory()
            .getPath() + "/DianZiNews/";

    /**
     * 应用程序下载的更新存放目录
     */
    public static final String UPDATE_DIR = SDPATH + "update/";

    /**
     * 新闻网站地址，系统属性news.host可以把它指向别的站点
     */
    public static String getHost() {
        // The property is read on every call rather than once, so a value set while the app runs
        // applies to later requests.
        return System.getProperty("news.host", "https://www.xianjichina.com");
    }
}
