/*
 * Two-valued enum naming an audio direction, SRC or OUT.
 */
package elephant;

public enum AudioDirection {
    SRC,
    OUT,
}
