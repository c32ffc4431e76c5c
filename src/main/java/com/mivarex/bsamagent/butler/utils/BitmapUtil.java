/*
 * Decodes a drawable resource and writes it as a full-quality PNG into a defaultDownload folder on
 * external storage, creating the folder if needed. It returns the target File whether or not the
 * write worked, since every exception is only printed.
 */
package com.mivarex.bsamagent.butler.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtil {


    public static File drawableToFile(Context context, int drawableId, File name) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
        String path = Environment.getExternalStorageDirectory().toString() + "/defaultDownload";
        File file = new File(path);
        if (!file.exists()) {//若文件夹不存在
            file.mkdirs();//新建文件夹
        }
        // name is a File, so its path text is appended: new File("icon.png") gives
        // .../defaultDownload/icon.png. An existing file is overwritten, because createNewFile
        // only creates the file when it is absent.
        File fileTemp = new File(path + "/" + name);
        FileOutputStream out = null;
        try {
            fileTemp.createNewFile();
            out = new FileOutputStream(fileTemp);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return fileTemp;
    }
}
