/*
 * Enum with two launch modes, COMMON and JUMP_ACTIVITY.
 */
package elephant;

public enum LaunchMode {
    COMMON,
    JUMP_ACTIVITY
}
