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
}
