/*
 * Describes one gamepad-to-screen mapping: a key or joystick type, a list of gamepad key codes and
 * a private LocationInfo. It turns the first key code into a drawable, a display name, a JSON log
 * line and a lazily built MapperKeyBean that MapperManager sends to the device. The X and Y
 * setters keep the location and the cached bean in step, so position changes should go through
 * them rather than through the bean alone.
 */
package com.cyroren.gamepad_floating_window.model;

import com.cyroren.gamepad_floating_window.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class MapperInfo implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * Each button code is a single bit, for example keyX is bit 3 and keyM1 is bit 23. getKeyBean
     * relies on this when it turns a code into an index with log2.
     */
    public static final int keyA = 0x0000000000000001;
    public static final int keyB = 0x0000000000000002;
    public static final int keyX = 0x0000000000000008;
    public static final int keyY = 0x0000000000000010;
    public static final int keyLB = 0x0000000000000040;
    public static final int keyRB = 0x0000000000000080;
    public static final int keySelect = 0x0000000000000400;
    public static final int keyStart = 0x0000000000000800;
    public static final int keyLThumb = 0x0000000000002000;
    public static final int keyRThumb = 0x0000000000004000;
    public static final int keyUp = 0x0000000000010000;
    public static final int keyDown = 0x0000000000020000;
    public static final int keyLeft = 0x0000000000040000;
    public static final int keyRight = 0x0000000000080000;
    public static final int keyLT = 0x0000000000000100;
    public static final int keyRT = 0x0000000000000200;
    public static final int keyM1 = 0x0000000000800000;
    public static final int keyM2 = 0x0000000001000000;
    public static final int keyM3 = 0x0000000002000000;
    public static final int keyM4 = 0x0000000004000000;
    public static final int keyM6 = 0x0000000010000000;

    /**
     * The stick codes 253 and 254 are not powers of two and never pass through the log2 path.
     * getKeyBean compares against 253 directly to choose the left-stick settings.
     */
    public static final int joystickL = 0x00FD;
    public static final int joystickR = 0x00FE;

    public enum MapperType {
        Key,
        JoyStick
    }

    /**
     * Calling getKeyBean here builds the bean if it is missing. That reads keys.get(0), so keys
     * must be non-empty or this throws IndexOutOfBoundsException. The Y setter works the same way,
     * while the size and offset setters do not touch the bean.
     */
    public void setLocationInfoX(int x) {
        locationInfo.x = x;
        getKeyBean().x = x;
    }

    public int getLocationInfoX() {
        return locationInfo.x;
    }

    public void setLocationInfoY(int y) {
        locationInfo.y = y;
        getKeyBean().y = y;
    }

    public int getLocationInfoY() {
        return locationInfo.y;
    }

    public void setLocationInfoSize(int size) {
        locationInfo.size = size;
    }

    public int getLocationInfoSize() {
        return locationInfo.size;
    }

    public void setLocationInfoOffsetX(int offsetX) {
        locationInfo.offsetX = offsetX;
    }

    public int getLocationInfoOffsetX() {
        return locationInfo.offsetX;
    }

    public void setLocationInfoOffsetY(int offsetY) {
        locationInfo.offsetY = offsetY;
    }

    public int getLocationInfoOffsetY() {
        return locationInfo.offsetY;
    }

    /**
     * The constructor sets this from a random UUID's int hashCode. MapperManager finds, replaces
     * and removes entries by comparing this value.
     */
    public long id = 0;
    public MapperType mapperType;
    /**
     * Only the first element decides the image and the device bean. All elements appear in the
     * display name, and an empty list marks a placeholder that MapperManager fills on the next key
     * press.
     */
    public List<Integer> keys = new ArrayList<>();
    private LocationInfo locationInfo;


    /**
     * Built on first use and then cached. Later changes to keys or mapperType do not rebuild it,
     * unless a new bean is set through setKeyBean.
     */
    private MapperKeyBean keyBean;

    /**
     * Copies the current location, then derives the fields from the first key code. For a key
     * mapping, key = floor(log2(code)) + 1, so keyA (1) gives 1, keyX (0x8) gives 4 and keyLB
     * (0x40) gives 7, with mode 0 and att_bit 0x18. For any other type, code 253 gets mode 55 with
     * R2 12 and D1 100, and every other code gets mode 56 with D2 10. The code itself is stored
     * unchanged in key.
     */
    public MapperKeyBean getKeyBean() {
        if (keyBean == null) {
            keyBean = new MapperKeyBean();
            keyBean.x = locationInfo.x;
            keyBean.y = locationInfo.y;
            int keyCode = keys.get(0);
            if (mapperType == MapperType.Key) {
                double keyValue = log2(keyCode);
                keyBean.key = (int) keyValue + 1;
                keyBean.mode = 0;
                keyBean.att_bit = 0x18;
            } else {
                if (keyCode == 253) {
                    keyBean.key = keyCode;
                    keyBean.mode = 55;
                    keyBean.att_bit = 0;
                    keyBean.R1 = 0;
                    keyBean.R2 = 12;
                    keyBean.D1 = 100;
                    keyBean.D2 = 0;
                } else {
                    keyBean.key = keyCode;
                    keyBean.mode = 56;
                    keyBean.att_bit = 0;
                    keyBean.R1 = 0;
                    keyBean.R2 = 0;
                    keyBean.D1 = 0;
                    keyBean.D2 = 10;
                }

            }
        }
        return keyBean;
    }

    public void setKeyBean(MapperKeyBean keyBean) {
        this.keyBean = keyBean;
    }

    public MapperInfo(MapperType mapperType, List<Integer> keys, LocationInfo locationInfo) {
        this.mapperType = mapperType;
        this.keys = keys;
        this.locationInfo = locationInfo;
        this.id = UUID.randomUUID().hashCode();
    }

    /**
     * Natural-log ratio, returned as a double; getKeyBean truncates it with an int cast.
     */
    private static double log2(long n) {
        return (Math.log(n) / Math.log(2));
    }

    /**
     * Maps the first key code to its drawable resource. An empty list gives the empty-key image,
     * and an unlisted code returns 0; keyM6, for example, has a name in getName but no case here.
     * getGrayImage below follows the same table with gray variants.
     */
    public int getImage() {
        if (keys.isEmpty()) {
            return R.drawable.key_empty;
        }
        int keyCode = keys.get(0);
        switch (keyCode) {
            case keyA:
                return R.drawable.key_a;
            case keyB:
                return R.drawable.key_b;
            case keyX:
                return R.drawable.key_x;
            case keyY:
                return R.drawable.key_y;
            case keyLB:
                return R.drawable.key_lb;
            case keyRB:
                return R.drawable.key_rb;
            case keySelect:
                return R.drawable.key_select;
            case keyStart:
                return R.drawable.key_menu;
            case keyLThumb:
                return R.drawable.key_l3;
            case keyRThumb:
                return R.drawable.key_r3;
            case keyUp:
                return R.drawable.key_up;
            case keyDown:
                return R.drawable.key_down;
            case keyLeft:
                return R.drawable.key_left;
            case keyRight:
                return R.drawable.key_right;
            case keyLT:
                return R.drawable.key_lt;
            case keyRT:
                return R.drawable.key_rt;
            case keyM1:
                return R.drawable.key_m1;
            case keyM2:
                return R.drawable.key_m2;
            case keyM3:
                return R.drawable.key_m3;
            case keyM4:
                return R.drawable.key_m4;
            case joystickL:
                return R.drawable.key_ls;
            case joystickR:
                return R.drawable.key_rs;
        }
        return 0;
    }

    public int getGrayImage() {
        if (keys.isEmpty()) {
            return R.drawable.key_empty;
        }
        int keyCode = keys.get(0);
        switch (keyCode) {
            case keyA:
                return R.drawable.key_a_gray;
            case keyB:
                return R.drawable.key_b_gray;
            case keyX:
                return R.drawable.key_x_gray;
            case keyY:
                return R.drawable.key_y_gray;
            case keyLB:
                return R.drawable.key_lb_gray;
            case keyRB:
                return R.drawable.key_rb_gray;
            case keySelect:
                return R.drawable.key_select_gray;
            case keyStart:
                return R.drawable.key_menu_gray;
            case keyLThumb:
                return R.drawable.key_l3_gray;
            case keyRThumb:
                return R.drawable.key_r3_gray;
            case keyUp:
                return R.drawable.key_up_gray;
            case keyDown:
                return R.drawable.key_down_gray;
            case keyLeft:
                return R.drawable.key_left_gray;
            case keyRight:
                return R.drawable.key_right_gray;
            case keyLT:
                return R.drawable.key_lt_gray;
            case keyRT:
                return R.drawable.key_rt_gray;
            case keyM1:
                return R.drawable.key_m1_gray;
            case keyM2:
                return R.drawable.key_m2_gray;
            case keyM3:
                return R.drawable.key_m3_gray;
            case keyM4:
                return R.drawable.key_m4_gray;
            case joystickL:
                return R.drawable.key_ls_gray;
            case joystickR:
                return R.drawable.key_rs_gray;
        }
        return 0;
    }

    /**
     * Compares the lists as sets of codes of equal length, ignoring order. [A,B] matches [B,A].
     * Because duplicates are not counted, [A,A,B] also matches [A,B,B].
     */
    public boolean isSameKeys(MapperInfo mapperInfo) {
        List<Integer> keyCodes = mapperInfo.keys;
        if (keyCodes.size() != keys.size()) return false;
        if (!keyCodes.containsAll(keys)) return false;
        return keys.containsAll(keyCodes);
    }

    /**
     * Logs the mapping as one line. Locale.US keeps the %d digits in ASCII whatever the device
     * locale is, and the keys field is the comma-joined name string from getKeyName.
     */
    public String toJson() {
        String jsonTemplate = """
                {"id":%d,"keys":%s,"x":%d,"y":%d,"offset_x":%d,"offset_y":%d}""";
        return String.format(Locale.US, jsonTemplate,
                id,
                getKeyName(),
                locationInfo.x, locationInfo.y,
                locationInfo.offsetX, locationInfo.offsetY);
    }

    /**
     * Returns "?" for an empty list and otherwise joins each name with commas, so [keyA, keyLB]
     * gives "A,LB". An unknown code adds an empty name, so [0x4, keyA] gives ",A".
     */
    public String getKeyName() {
        String keyName = "";
        if (keys.size() == 0) {
            keyName = "?";
        }
        for (int i = 0; i < keys.size(); i++) {
            keyName += getName(keys.get(i));
            if (i < keys.size() - 1) {
                keyName += ",";
            }
        }
        return keyName;
    }

    /**
     * Unboxes the argument for the switch, so a null element would throw NullPointerException.
     * Codes without a case return an empty string.
     */
    private String getName(Integer integer) {
        switch (integer) {
            case keyA:
                return "A";
            case keyB:
                return "B";
            case keyX:
                return "X";
            case keyY:
                return "Y";
            case keyLB:
                return "LB";
            case keyRB:
                return "RB";
            case keySelect:
                return "Select";
            case keyStart:
                return "Start";
            case keyLThumb:
                return "LThumb";
            case keyRThumb:
                return "RThumb";
            case keyUp:
                return "▲";
            case keyDown:
                return "▼";
            case keyLeft:
                return "◀";
            case keyRight:
                return "▶";
            case keyLT:
                return "LT";
            case keyRT:
                return "RT";
            case keyM1:
                return "M1";
            case keyM2:
                return "M2";
            case keyM3:
                return "M3";
            case keyM4:
                return "M4";
            case keyM6:
                return "M6";
            case joystickL:
                return "LS";
            case joystickR:
                return "RS";
        }
        return "";
    }
}
