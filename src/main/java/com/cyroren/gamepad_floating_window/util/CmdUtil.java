/*
 * Builds the two frames that upload a key mapping. The first is a fixed 28-byte C0 frame carrying
 * screen size, data length and a data checksum. The second is a variable-length C1 frame carrying
 * the packed key records. Each int holds one byte, and every frame ends with the low byte of the
 * sum of its other bytes.
 */
package com.cyroren.gamepad_floating_window.util;

import android.util.Log;

import com.cyroren.gamepad_floating_window.model.MapperKeyBean;

import java.util.ArrayList;
import java.util.List;

public class CmdUtil {
    public static int[][] getC0cmd(int screenWidth, int screenHeight, boolean isLandscape, List<MapperKeyBean> mapperKeyBeans) {
        Log.i("宽",String.valueOf(screenWidth));
        Log.i("高",String.valueOf(screenHeight));
        // 创建指令帧（C0指令）
        int[] cmd = new int[28]; // C0指令总长度为28

        // 帧头和帧长度
        cmd[0] = 0xA5; // 帧头
        cmd[1] = 0x1C; // 帧长度（28字节）
        cmd[2] = 0xC0; // 帧类型
        cmd[3] = 0x00;

        // 设置屏幕高度和宽度
        int height = isLandscape ? screenWidth : screenHeight;  // 根据横竖屏调整宽高
        // In landscape the axes swap: with screenWidth 1080 and screenHeight 2400, width becomes
        // 2400 and height 1080.
        int width = isLandscape ? screenHeight : screenWidth;

        cmd[4] = 0x00;
        cmd[5] = (width >> 8) & 0xFF; // 宽度高8位
        cmd[6] = width & 0xFF; // 宽度低8位
        cmd[7] = (height >> 8) & 0xFF; // 高度高8位
        cmd[8] = height & 0xFF; // 高度低8位
        cmd[9] = 0x00;

        // 按键数据区
        List<Integer> keyData = new ArrayList<>();
        for (int i = 0; i < mapperKeyBeans.size(); i++) {
            MapperKeyBean mapperKeyBean = mapperKeyBeans.get(i);
            int x = mapperKeyBean.x;
            int y = mapperKeyBean.y;
            // Landscape keys are rotated: with screenHeight 2400, key (100, 200) becomes (2200,
            // 100), and x then scales to 2200*4096/2400 = 3754 on a 0..4096 grid.
            if (isLandscape) {
                int temp = x;
                x = screenHeight - y;
                y = temp;
            }

            int type = mapperKeyBean.att_bit & 0xFF, keyNumber = mapperKeyBean.key & 0xFF, mode = mapperKeyBean.mode & 0xFF;

            int[] xBytes = toHL((x * 4096 / width)), yBytes = toHL((y * 4096 / height));
            int[] r = new int[]{mapperKeyBean.R1, mapperKeyBean.R2};
            int[] d = new int[]{mapperKeyBean.D1, mapperKeyBean.D2};

            boolean selectBtn = false;
            // A key with nonzero R or D gets a 12-byte record that includes those four bytes and a
            // shifted mode, e.g. mode 0x37 becomes (0x37 << 2) | 1 = 0xDD; otherwise the record is
            // 8 bytes.
            if ((mapperKeyBean.R1 << 8 | mapperKeyBean.R2) != 0 || (mapperKeyBean.D1 << 8 | mapperKeyBean.D2) != 0) {
                mode = ((mapperKeyBean.mode << 2) | 0b01) & 0xFF;
                selectBtn = true;
            }

            int[] btData = new int[]{keyNumber, mode, type, xBytes[0], xBytes[1], yBytes[0], yBytes[1], 0x01};
            if (selectBtn) {
                btData = new int[]{keyNumber, mode, type, xBytes[0], xBytes[1], yBytes[0], yBytes[1], r[0], r[1], d[0], d[1], 0x01};
            }

            // 将单个按键数据拆包并添加到keyData列表
            for (int j = 0; j < btData.length; j++) {
                keyData.add(btData[j]);
            }
        }
        int conLen = keyData.size() + 4;
        int[] con = new int[conLen];
        con[0] = 0xA5; // 帧头
        con[1] = conLen; // 帧长度
        con[2] = 0xC1; // 帧类型
        for (int i = 0; i < keyData.size(); i++) {
            con[i + 3] = keyData.get(i);
        }
        // The checksum slot is still 0 when summed, so the sum covers only the bytes before it.
        con[conLen - 1] = sumB(con);

        // 更新数据区信息
        cmd[10] = sumA(keyData); // 按键数据累加和
        cmd[11] = (keyData.size() >> 8) & 0xFF; // 数据区长度高8位
        cmd[12] = keyData.size() & 0xFF; // 数据区长度低8位

        // 累加和校验
        cmd[27] = sumB(cmd); // 最后一个字节是整个指令帧的累加和

        return new int[][]{
                cmd,
                con,
        };
    }

    private static int sumB(int[] data) {
        int sum = 0;
        for (int i = 0; i < data.length; i++) {
            sum += data[i];
        }
        return sum & 0xFF;
    }


    /*
     * 按键数据累加和
     * */
    public static int sumA(List<Integer> data) {
        int sum = 0;
        for (int i = 0; i < data.size(); i++) {
            sum += data.get(i);
        }
        return sum & 0xFF;
    }

    /*
     * 将x,y坐标转换为高低分别封装
     * */
    public static int[] toHL(int v) {
        int high = (v >> 8) & 0xFF;
        int low = v & 0xFF;
        return new int[]{high, low};
    }
}
