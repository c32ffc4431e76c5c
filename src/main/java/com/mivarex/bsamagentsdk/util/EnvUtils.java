/*
 * Reads the ".scfg" properties file from the app's external files directory and checks its entries
 * against expected values. The IS_DEV flag, read through getProperty, can make hasEnvConfig report
 * a config even when no file is present. matchProperty loads the file once into the static
 * configFile and then compares a single key. loadCfg only reads the file after hasEnvConfig says
 * yes. A failed or absent load leaves configFile null, so every later matchProperty call tries to
 * load again.
 */
package com.mivarex.bsamagentsdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.mivarex.hostapi.utils.HostOpen;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 读取SD卡 files/.scfg 内配置的app环境.
 */
public class EnvUtils {

    /**
     * Cached result of loadCfg; it stays null until a load succeeds, so a missing file causes a
     * reload attempt on each matchProperty call.
     */
    private static Properties configFile = null;
    private static final String configFileName = ".scfg";
    //是否为开发环境
    private static final String IS_DEV = "IS_DEV";

    /**
     * True when the IS_DEV attribute is exactly "true"; otherwise true only if ".scfg" exists
     * inside the external files directory. It is false when that directory is null or missing, or
     * when any exception is thrown.
     */
    public static boolean hasEnvConfig(final Context context){
        String isDev = getProperty(context, IS_DEV, "false");
        if (isDev.equals("true")){
            return true;
        }
        try {
            File filesDir = context.getExternalFilesDir(null);
            if (filesDir == null || !filesDir.exists()){
                return false;
            }
            if (filesDir.exists() && filesDir.isDirectory()){
                File file = new File(filesDir,configFileName);
                return file.exists();
            }else {
                // 路径存在但不是目录时，尝试创建目录
                filesDir.mkdirs();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached when the path exists but is not a directory, or after an exception.
        return false;
    }

    /**
     * 判断sd卡环境是否匹配.
     * @param context
     * @return
     */
    public static boolean matchProperty(final Context context,String key,String value){
        if (configFile == null){
            configFile = loadCfg(context);
        }

        if (configFile == null){
            return false;
        }

        // TextUtils.equals treats two nulls as equal, so a key absent from the file matches a null
        // value and returns true.
        return TextUtils.equals(configFile.getProperty(key,null),value);
    }

    public static String getProperty(final Context context, String key, String def){
        return HostOpen.getValueByAttributeName(context,key,def);
    }

    private static Properties loadCfg(Context context){
        // The class lock keeps the existence check and the file read together for concurrent
        // callers of loadCfg.
        synchronized (EnvUtils.class){
            Properties properties = null;
            if (hasEnvConfig(context)){
                File file = new File(context.getExternalFilesDir(null),configFileName);
                Properties loaded = new Properties();
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                    loaded.load(fis);
                }catch (IOException e){
                    e.printStackTrace();
                    if (fis != null){
                        try {
                            fis.close();
                        }catch (IOException ignored){
                        }
                    }
                    // A read failure discards anything partly loaded and returns null, so
                    // configFile stays unset.
                    return null;
                }
                // 读取成功后，关闭失败也返回已读取的配置
                properties = loaded;
                try {
                    fis.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
            return properties;
        }

    }
}
