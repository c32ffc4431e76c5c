/*
 * Provides static file helpers rooted at a base directory that getPath picks by Android version.
 * copyFile copies an app asset into a "tmp/" folder under that base and calls createDir first so
 * the folder exists. deleteDir finds the app folder under public Documents and hands it to
 * deleteFile, which removes it recursively. createFile builds on createDir, and keyCodeType maps
 * some gamepad buttons to small integer codes.
 */
package com.mivarex.toolbox.floating_window.gamepad;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public class PadUtils {
    private static final String TAG = "PadUtils";
    public static final String path = "/sdcard/Documents/com.mivarex.flutter_toolbox/";
    public static final String SERVICE_LOCK_FILE = "service_lock";
    public static final String APP_SWITCH_FILE = "app_switch";
    public static final String ENABLE_GRAB_FILE = "enable_grab";

    public static String getPath() {
        // SDK_INT above Q means API 30 and later, which use the public Documents folder; API 29
        // and earlier use the Android/data folder.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.Q){
            return "/sdcard/Documents/com.mivarex.flutter_toolbox/";
        }else{
            return "/sdcard/Android/data/com.mivarex.flutter_toolbox/";
        }
    }

    public static void copyFile(Context context, String src, String des) {

        try {

            // This local path shadows the static path field, so the destination always follows
            // getPath() rather than the constant.
            String path = getPath() + "tmp/";
            File file = new File(path + des);
            // Any earlier copy with the same name is removed before writing.
            if (file.exists()) {
                file.delete();
            }

            // The tmp folder must exist before the output stream opens; otherwise opening it
            // throws, and the catch below swallows the error.
            createDir(path);
            // 新建文件输入流
            try (InputStream assetsFile = context.getResources().getAssets().open(src);
            // 新建文件输出流
                 FileOutputStream outFile = new FileOutputStream(path + des)) {

            int byteread = 0; // 读取的字节数
            byte[] buffer = new byte[1444];

            // read returns -1 at end of stream, and only the bytes actually read are written. For
            // example, a 3000-byte asset is written as 1444, 1444 and 112 bytes.
            while ((byteread = assetsFile.read(buffer)) != -1) {
                outFile.write(buffer, 0, byteread);
            }

            //关闭流
            assetsFile.close();
            outFile.close();
            }
            Log.e(TAG, "复制完毕");

        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();

        }
    }

    public static void createDir(String dir) {
        File pathDir = new File(dir);

        // An existing path returns early even if it is a plain file rather than a directory.
        if (pathDir.exists()) {
            return;
        }
        // The File was already built from the original string, so the added separator only affects
        // the log messages below.
        if (!dir.endsWith(File.separator)) {
            dir = dir + File.separator;
        }

        // mkdirs also creates missing parent folders, and false means the directory could not be
        // created.
        boolean result = pathDir.mkdirs();

        if (result) {
            Log.d(TAG, "create directory [ " + dir + " ] success");
        } else {
            Log.e(TAG, "create directory [ " + dir + " ] failed");
        }

    }

    /**
     * Removes the com.mivarex.flutter_toolbox folder under the public Documents directory.
     * requireNonNull throws if listFiles returns null, for example when that directory cannot be
     * listed.
     */
    public static void deleteDir() {
        File fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        if(Objects.requireNonNull(fileDir.listFiles()).length>0){
            for(File file:Objects.requireNonNull(fileDir.listFiles())){
                // Only a directory with exactly this name is removed; other entries in Documents
                // are left alone.
                if(file.isDirectory()&&file.getName().equals("com.mivarex.flutter_toolbox")){
                    deleteFile(file);
                }
            }
        }
    }

    /**
     * Deletes a file, or a directory after first deleting its contents depth-first; a path that is
     * neither a directory nor a file is left as is. The results of delete are ignored, so a child
     * that cannot be removed leaves its parent non-empty and the parent's delete then fails
     * without notice.
     */
    public static void deleteFile(File dirFile){
        if(dirFile.isDirectory()){
            if (dirFile.listFiles().length>0){
                for(File file:Objects.requireNonNull(dirFile.listFiles())){
                    if(file.isDirectory()){
                        // A non-empty subdirectory recurses, and an empty one is deleted directly.
                        if(file.listFiles().length>0){
                            deleteFile(file);
                        }else{
                            file.delete();
                        }
                    }else if(file.isFile()){
                            file.delete();
                    }
                }
                // Once all the children have been removed, the directory is empty and is deleted
                // here.
                dirFile.delete();
            }else{
                dirFile.delete();
            }

        }else if(dirFile.isFile()){
            dirFile.delete();
        }
    }

    public static void createFile(String dir, String fileName) {
        createDir(dir);
        // dir is concatenated directly with fileName, so it must end with a separator:
        // createFile("/a/b/", "x") gives /a/b/x, whereas "/a/b" would give /a/bx.
        File file = new File(dir + fileName);
        // An existing file is left untouched, and an IOException is only printed.
        if (!file.exists()) {
            try {
                file.createNewFile();
                Log.e(TAG, "create file [ " + dir + fileName + " ] success");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps Android gamepad key codes to this module's own button numbers; for example,
     * KEYCODE_BUTTON_Y gives 3 and KEYCODE_BUTTON_L2 gives 2. Any key not listed, including R1,
     * gives 0.
     */
    public static int keyCodeType(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BUTTON_A:
                return 4;
            case KeyEvent.KEYCODE_BUTTON_B:
                return 6;
            case KeyEvent.KEYCODE_BUTTON_X:
                return 5;
            case KeyEvent.KEYCODE_BUTTON_Y:
                return 3;
            case KeyEvent.KEYCODE_BUTTON_L1:
                return 1;
            case KeyEvent.KEYCODE_BUTTON_L2:
                return 2;
            case KeyEvent.KEYCODE_BUTTON_R2:
                return 9;
            case KeyEvent.KEYCODE_BUTTON_START:
                return 8;
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                return 10;
            default:
                return 0;
        }
    }
}
