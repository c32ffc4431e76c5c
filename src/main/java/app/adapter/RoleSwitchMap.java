/*
 * Fills a table indexed by Role ordinal and sized to the Role count, where Role.B's slot holds 1
 * and every other slot holds 0.
 */
package app.adapter;

import com.selviro.ai.constant.Role;

// Role 枚举的 switch 映射表
public abstract class RoleSwitchMap {
    public static final int[] $SwitchMap$com$selviro$ai$constant$Role = new int[Role.values().length];

    static {
        try {
            $SwitchMap$com$selviro$ai$constant$Role[Role.B.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
