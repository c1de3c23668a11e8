package com.valsavo.client.smart_camera.global;

import android.os.Environment;

import java.io.File;

/**
 * 应用配置（图片文件夹路径等信息）
 */
public class AppConfig {

    //视频码流模式
    public static int VideoMode = 2;

    /**
     * 发布配置
     */
    public static class Relese {

        //APP版本信息
        public static final int version = 1;
        //APP 标签
        public static final String APTAG = "GW_IPC_";
        //预置点路径
        public static final String PREPOINTPATH
                = Environment.getExternalStorageDirectory().getPath() + File.separator + "prepoint" + File.separator + AccountPersist.mThree_number;

        //截图
        public final static String SCREENSHORT
                = Environment.getExternalStorageDirectory().getPath()+ File.separator + "valsavo";
    }
}
