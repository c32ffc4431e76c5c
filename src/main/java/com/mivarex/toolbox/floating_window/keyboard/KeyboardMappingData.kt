/*
 * Holds one key-mapping plan for the floating window: a plan name, an ordered list of mapped keys,
 * and optional rocker, mouse and mouse-scroller entries. Each entry pairs a KeyCode with a
 * KeyPoint position, and the three optional ones also carry an Attribute block. The KeyCode enum
 * ties each numeric code to a display label and four drawable resources, and the companion turns
 * raw codes back into enum entries by linear search. getDefaultConfiguration builds a starting
 * plan from the screen size and dimension resources of a Context, placing entries on a grid
 * measured from the screen centre. Callers change the public fields and the list directly, and
 * clearAllDatas puts an instance back into its empty state.
 */
package com.mivarex.toolbox.floating_window.keyboard

import android.content.Context
import com.mivarex.toolbox.floating_window.R
import com.mivarex.toolbox.floating_window.util.ScreenUtils

/**
 * A plain mutable holder with no locking and no duplicate checks of its own. isKeyUsed and
 * isKeyForbidden are the checks it offers before a key is added to keyList.
 */
class KeyboardMappingData {


    /**
     * An empty string is the cleared state that clearAllDatas restores, and
     * getDefaultConfiguration sets it to "Default".
     */
    var planName: String = ""
    /**
     * Declared as val, so the list object is never replaced, only changed in place. Its order is
     * insertion order and has no link to screen position, and isKeyUsed scans it from the front.
     */
    val keyList = mutableListOf<Key>()

    /**
     * 摇杆按键
     */
    var rocker: Rocker? = null

    /**
     * 鼠标映射
     */
    var mouse: Mouse? = null

    /**
     * 鼠标滚轮映射
     */
    var mouseScroller: MouseScroller? = null

    /**
     * 键盘按键
     */
    data class Key(val keyCode: KeyCode, val point: KeyPoint, var keyType: String)

    /**
     * 摇杆按键
     */
    data class Rocker(val keyCode: KeyCode, val point: KeyPoint, val attribute: Attribute)

    /**
     * 鼠标映射
     */
    data class Mouse(val keyCode: KeyCode, val point: KeyPoint, val attribute: Attribute)

    /**
     * 鼠标滚轮映射
     */
    data class MouseScroller(val keyCode: KeyCode, val point: KeyPoint, val attribute: Attribute)

    /**
     * 转存配置类
     */
    data class Configuration(val keyList: Map<KeyCode, Key>)

    /**
     * Shared by Rocker, Mouse and MouseScroller, and every field is var so it can be edited after
     * creation. The default plan fills it by position: for example, the rocker gets viewRadius
     * 180, keyboardRadius 84, mode 50, attribute 0 and clickCycle 0.
     */
    data class Attribute(
            var viewRadius: Int,
            var keyboardRadius: Int,
            var mode: Int,
            var attribute: Int,
            var clickCycle: Int
    )

    /**
     * getDefaultConfiguration fills these with pixel values. The fields are var and each mapping
     * holds its point by reference, so changing centerX moves that mapping in place and also
     * changes its data-class equality and hash.
     */
    data class KeyPoint(var centerX: Int, var centerY: Int)

    /**
     * Holds raw Int codes rather than enum entries: those of W, A, S, D and both mouse buttons,
     * six in all. It belongs to each instance rather than to the companion, so every
     * KeyboardMappingData builds its own array.
     */
    val macroForbiddenList = intArrayOf(
            KeyCode.W.keyCode,
            KeyCode.A.keyCode,
            KeyCode.S.keyCode,
            KeyCode.D.keyCode,
            KeyCode.MOUSE_LEFT.keyCode,
            KeyCode.MOUSE_RIGHT.keyCode
    )

    /**
     * Same as any { ... }: true once any Key in keyList has this code. The rocker, mouse and
     * mouseScroller are not checked, so on a default plan isKeyUsed(KeyCode.W) is false even
     * though the rocker holds W.
     */
    fun isKeyUsed(key: KeyCode): Boolean = !keyList.none { it.keyCode == key }

    /**
     * Compares numeric codes. KeyCode.A gives 0x04, which is in the array, so the result is true,
     * while KeyCode.E (0x08) gives false. The answer does not depend on what this plan contains.
     */
    fun isKeyForbidden(key: KeyCode): Boolean = macroForbiddenList.contains(key.keyCode)

    /**
     * planName and mouseScroller are ignored, so an instance holding only a scroller, or only a
     * name, still reports empty.
     */
    fun isEmpty(): Boolean = keyList.isEmpty() && rocker == null && mouse == null

    /**
     * Resets planName, rocker, mouse, mouseScroller and keyList.
     */
    fun clearAllDatas() {
        planName = ""
        rocker = null
        mouse = null
        mouseScroller = null
        // clear() keeps the same list object, so any reference to keyList held elsewhere sees it
        // empty afterwards.
        keyList.clear()
    }

    //按键编码
    enum class KeyCode(val keyCode: Int,
                       val displayName: String,
                       var srcEdit: Int,
                       var srcAddNormal: Int,
                       var srcAddError: Int,
                       var srcHover: Int
    ) {
        // 枚举项 R 会遮蔽资源类 R，因此这里使用完整的资源类名

        NONE(
                -1,
                "",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_esc_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_esc_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_esc_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_esc_hover
        ),
        /**
         * Every entry except NONE has a code of its own, so a lookup by code matches at most one
         * entry. NONE uses -1 and an empty label, and borrows the Esc drawables.
         */
        ESC(
                0x29,
                "Esc",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_esc_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_esc_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_esc_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_esc_hover
        ),
        /**
         * F1 to F5 take consecutive codes 0x3a to 0x3e.
         */
        F_ONE(
                0x3a,
                "F1",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_f1_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_f1_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_f1_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_f1_hover
        ),
        F_TWO(
                0x3b,
                "F2",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_f2_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_f2_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_f2_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_f2_hover
        ),
        F_THREE(
                0x3c,
                "F3",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_f3_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_f3_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_f3_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_f3_hover
        ),
        F_FOUR(
                0x3d,
                "F4",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_f4_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_f4_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_f4_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_f4_hover
        ),
        F_FIVE(
                0x3e,
                "F5",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_f5_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_f5_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_f5_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_f5_hover
        ),
        WAVES(
                0x35,
                "~",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_waves_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_waves_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_waves_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_waves_hover
        ),
        /**
         * ONE to SIX take consecutive codes 0x1e to 0x23. The default plan puts ONE, TWO and THREE
         * on its bottom row.
         */
        ONE(
                0x1e,
                "1",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_1_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_1_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_1_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_1_hover
        ),
        TWO(
                0x1f,
                "2",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_2_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_2_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_2_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_2_hover
        ),
        THREE(
                0x20,
                "3",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_3_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_3_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_3_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_3_hover
        ),
        FOUR(
                0x21,
                "4",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_4_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_4_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_4_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_4_hover
        ),
        FIVE(
                0x22,
                "5",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_5_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_5_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_5_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_5_hover
        ),
        SIX(
                0x23,
                "6",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_6_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_6_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_6_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_6_hover
        ),
        TAB(
                0x2b,
                "Tab",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_tab_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_tab_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_tab_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_tab_hover
        ),
        Q(
                0x14,
                "Q",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_q_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_q_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_q_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_q_hover
        ),
        /**
         * W is both the keyCode of the default rocker and a member of macroForbiddenList.
         */
        W(
                0x1a,
                "W",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_w_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_w_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_w_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_w_hover
        ),
        E(
                0x08,
                "E",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_e_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_e_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_e_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_e_hover
        ),
        R(
                0x15,
                "R",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_r_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_r_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_r_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_r_hover
        ),
        T(
                0x17,
                "T",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_t_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_t_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_t_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_t_hover
        ),
        CAPS_LOCK(
                0x39,
                "Caps",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_caps_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_caps_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_caps_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_caps_hover
        ),
        /**
         * A, S and D, together with W, are the keyboard members of macroForbiddenList, matched by
         * their codes 0x04, 0x16 and 0x07.
         */
        A(
                0x04,
                "A",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_a_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_a_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_a_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_a_hover
        ),
        S(
                0x16,
                "S",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_s_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_s_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_s_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_s_hover
        ),
        D(
                0x07,
                "D",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_d_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_d_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_d_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_d_hover
        ),
        F(
                0x09,
                "F",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_f_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_f_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_f_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_f_hover
        ),
        G(
                0x0a,
                "G",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_g_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_g_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_g_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_g_hover
        ),
        /**
         * Declaration order and code order differ here: Shift (0xE1) comes before Ctrl (0xE0) and
         * Alt (0xE2). Map a stored code with keyCodeOf, never through ordinal.
         */
        SHIFT(
                0xE1,
                "Shift",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_shift_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_shift_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_shift_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_shift_hover
        ),
        Z(
                0x1d,
                "Z",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_z_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_z_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_z_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_z_hover
        ),
        X(
                0x1b,
                "X",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_x_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_x_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_x_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_x_hover
        ),
        C(
                0x06,
                "C",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_c_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_c_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_c_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_c_hover
        ),
        V(
                0x19,
                "V",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_v_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_v_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_v_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_v_hover
        ),
        B(
                0x05,
                "B",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_b_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_b_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_b_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_b_hover
        ),
        /**
         * G1 to G4 take consecutive codes 0x24 to 0x27, right after SIX at 0x23.
         */
        G1(
                0x24,
                "G1",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_g1_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_g1_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_g1_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_g1_hover
        ),
        G2(
                0x25,
                "G2",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_g2_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_g2_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_g2_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_g2_hover
        ),
        G3(
                0x26,
                "G3",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_g3_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_g3_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_g3_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_g3_hover
        ),
        G4(
                0x27,
                "G4",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_g4_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_g4_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_g4_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_g4_hover
        ),
        CTRL(
                0xE0,
                "Ctl",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_ctr_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_ctr_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_ctr_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_ctr_hover
        ),
        ALT(
                0xE2,
                "Alt",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_alt_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_alt_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_alt_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_alt_edit_hover
        ),
        /**
         * Like NONE it has an empty label, but its code 0xFE makes keyCodeOf(0xFE) return MOUSE.
         * The default Mouse mapping carries this entry.
         */
        MOUSE(
                0xFE,
                "",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_mouse_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_mouse_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_mouse_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_mouse_hover
        ),
        /**
         * MOUSE_LEFT and MOUSE_RIGHT are in macroForbiddenList and are also added as ordinary keys
         * in the default keyList. On a default plan, isKeyUsed and isKeyForbidden therefore both
         * return true for them.
         */
        MOUSE_LEFT(
                0xF0,
                "mouse_left",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_mouse_left_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_mouse_left_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_mouse_left_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_mouse_left_hover
        ),
        MOUSE_RIGHT(
                0xF1,
                "mouse_right",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_mouse_right_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_mouse_right_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_mouse_right_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_mouse_right_hover
        ),

        MOUSE_CENTER_DOWN(
                0xF2,
                "mouse_right",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_mouse_right_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_mouse_right_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_mouse_right_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_mouse_right_hover
        ),
        SPACE(
                0x2c,
                "space",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_space_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_space_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_space_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_space_hover
        ),
        /**
         * Only the default MouseScroller carries this entry; it is never put into keyList.
         * isKeyUsed(MOUSE_ROLLER) is therefore false on a default plan.
         */
        MOUSE_ROLLER(
                0xF7,
                "mouse_roller",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_mouse_roller_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_mouse_roller_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_mouse_roller_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_mouse_roller_hover
        ),
        /**
         * SIDE_TOP has 0xF4 and SIDE_BOTTOM has 0xF3, the reverse of their declaration order.
         */
        SIDE_TOP(
                0xF4,
                "side_top",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_mouse_side_up_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_mouse_side_up_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_mouse_side_up_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_mouse_side_up_hover
        ),
        SIDE_BOTTOM(
                0xF3,
                "side_bottom",
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_mouse_side_down_edit,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_mouse_side_down_add_normal,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_mouse_side_down_add_error,
                com.mivarex.toolbox.floating_window.R.drawable.ic_keyboard_mouse_side_down_hover
        );
    }

    /**
     * These are string constants rather than an enum, and Key.keyType is a var String, so any
     * string can be stored and nothing here validates it.
     */
    class KeyType {
        companion object {
            const val NORMAL = "normal"
            /**
             * getDefaultConfiguration only ever assigns NORMAL.
             */
            const val VISION = "vision"
        }
    }

    /**
     * These helpers need no instance and read only the KeyCode enum, apart from
     * getDefaultConfiguration, which also needs a Context.
     */
    companion object {
        /**
         * Scans every entry in declaration order and returns the first match's enum name, or ""
         * when nothing matches. For example, 0x04 gives "A", 0xF0 gives "MOUSE_LEFT" and 0x99
         * gives "". Because NONE has code -1, passing -1 returns "NONE" rather than "".
         */
        fun isIncludeInKeyCodeEnum(keyCode: Int): String {
            KeyCode.values().forEach {
                if (it.keyCode == keyCode) {
                    return it.name
                }
            }
            return ""
        }

        /**
         *按键编码转换为按键枚举
         */
        fun keyCodeOf(code: Int): KeyCode {
            // Runs the same scan as isIncludeInKeyCodeEnum but returns the entry itself. An
            // unknown code falls back to NONE, so a caller cannot tell an unknown code apart from
            // an explicit -1 by the result alone.
            KeyCode.values().forEach {
                if (it.keyCode == code) {
                    return it
                }
            }
            return KeyCode.NONE
        }

        /**
         * 默认的映射数据
         */
        fun getDefaultConfiguration(context: Context): KeyboardMappingData {
            // Each call builds a new instance, so changes to the result do not affect later calls.
            val configuration = KeyboardMappingData()
            configuration.planName = "Default"

            // The sizes are read on every call, so the layout follows whatever ScreenUtils reports
            // at that moment. The two readings come from two separate ScreenUtils objects.
            val configWidth = ScreenUtils().getScreenWidth(context)
            val configHeight = ScreenUtils().getScreenHeight(context)

            // 屏幕中心坐标，单位px
            val midX = configWidth / 2
            // Integer division rounds odd sizes down: a height of 1081 gives a midY of 540.
            val midY = configHeight / 2

            // 按键直径，单位px
            val width = context.resources.getDimensionPixelSize(R.dimen.keyboard_key_edit_size)

            // 按键之间的水平距离，单位px
            val diffX = context.resources.getDimensionPixelSize(R.dimen.keyboard_key_gap_x)

            // 按键之间的竖直距离，单位px
            val diffY = context.resources.getDimensionPixelSize(R.dimen.keyboard_key_gap_y)

            // 摇杆尺寸，单位px
            val rockerWidth =
                    context.resources.getDimensionPixelSize(R.dimen.keyboard_key_rocker_size)

            // 屏幕中心右侧坐标
            val mouseCenterX = midX + diffX

            // 横向坐标：mouse_left、mouse_right、e、q 及滚轮
            val a_x = midX - 3 * width - 2 * diffX
            // The columns step by one key plus one gap (width + diffX): scroller_x, a_x, d_x, e_x
            // and q_x are evenly spaced. With midX 960, width 100 and diffX 40, they come to 440,
            // 580, 720, 860 and 1000.
            val d_x = a_x + diffX + width
            // Q sits diffX to the right of the centre and E sits width to the left of it. q_x -
            // e_x is therefore width + diffX, the same step as between the other columns.
            val q_x = mouseCenterX
            val e_x = midX - width
            // Places the scroller one column step to the left of a_x.
            val scroller_x = a_x - diffX - width
            // 纵向坐标：上、中、下三行
            val col_one = midY - 2 * diffY - 2 * width
            // The rows also step by width + diffY, so col_three always comes out at exactly midY.
            // With midY 540, width 100 and diffY 30, col_one is 280, col_two is 410 and col_three
            // is 540.
            val col_two = col_one + diffY + width
            val col_three = col_two + diffY + width

            // 摇杆（WASD）
            configuration.rocker = Rocker(
                KeyCode.W,
                KeyPoint(a_x / 2 - rockerWidth / 2, midY),
                Attribute(180, 84, 50, 0, 0)
            )
            // 鼠标映射
            configuration.mouse =
                    Mouse(
                        KeyCode.MOUSE, KeyPoint(mouseCenterX + width + diffX, midY), Attribute(
                            0,
                            255,
                            51,
                            2,
                            10
                        )
                    )
            // 鼠标滚轮映射（左部）
            configuration.mouseScroller =
                    MouseScroller(
                        KeyCode.MOUSE_ROLLER,
                        KeyPoint(scroller_x, col_two),
                        Attribute(0, 20, 53, 0, 30)
                    )
            // At this point the rocker and mouse are already placed on row midY. The rocker x is
            // a_x / 2 - rockerWidth / 2, which is 580 / 2 - 150 = 140 for a rockerWidth of 300,
            // and integer division rounds it down. The mouse x is mouseCenterX + width + diffX =
            // 1140, one column step to the right of Q. The ten adds below fill columns a, d and e
            // on all three rows, plus Q on the first row.
            configuration.keyList.add(
                Key(
                    KeyCode.MOUSE_LEFT,
                    KeyPoint(a_x, col_one),
                    KeyType.NORMAL
                )
            )
            configuration.keyList.add(
                Key(
                    KeyCode.MOUSE_RIGHT,
                    KeyPoint(d_x, col_one),
                    KeyType.NORMAL
                )
            )
            configuration.keyList.add(
                Key(
                    KeyCode.E,
                    KeyPoint(e_x, col_one),
                    KeyType.NORMAL
                )
            )
            // Q is added after E even though it sits to E's right, which shows that list order
            // does not follow screen order.
            configuration.keyList.add(
                Key(
                    KeyCode.Q,
                    KeyPoint(q_x, col_one),
                    KeyType.NORMAL
                )
            )
            // Row two has no key at q_x. The scroller shares this row at scroller_x, one step to
            // the left of Z.
            configuration.keyList.add(
                Key(
                    KeyCode.Z,
                    KeyPoint(a_x, col_two),
                    KeyType.NORMAL
                )
            )
            configuration.keyList.add(
                Key(
                    KeyCode.X,
                    KeyPoint(d_x, col_two),
                    KeyType.NORMAL
                )
            )
            configuration.keyList.add(
                Key(
                    KeyCode.C,
                    KeyPoint(e_x, col_two),
                    KeyType.NORMAL
                )
            )
            // Because col_three equals midY, this bottom row lines up with the rocker and the
            // mouse.
            configuration.keyList.add(
                Key(
                    KeyCode.ONE,
                    KeyPoint(a_x, col_three),
                    KeyType.NORMAL
                )
            )
            configuration.keyList.add(
                Key(
                    KeyCode.TWO,
                    KeyPoint(d_x, col_three),
                    KeyType.NORMAL
                )
            )
            configuration.keyList.add(
                Key(
                    KeyCode.THREE,
                    KeyPoint(e_x, col_three),
                    KeyType.NORMAL
                )
            )
            // The result holds ten keys plus a rocker, mouse and scroller, so isEmpty() is false
            // for it.
            return configuration
        }

        /**
         * Pairs an Android package name with a display name for two entries. Nothing here looks
         * entries up by package name, so a lookup would have to scan values().
         */
        enum class GamePackageName(val packageName: String, val CNName: String) {
            PUBG("com.tencent.tmgp.pubgmhd", "和平精英"), // 和平精英
            WZRY("com.tencent.tmgp.sgame", "王者荣耀")

        }
    }
}
