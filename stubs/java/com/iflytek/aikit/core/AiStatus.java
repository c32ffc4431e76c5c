// Stand-in for the iFlytek AIKit SDK (not served): where a chunk of audio stands in its stream.
package com.iflytek.aikit.core;

public enum AiStatus {
    BEGIN,
    CONTINUE,
    END
}
