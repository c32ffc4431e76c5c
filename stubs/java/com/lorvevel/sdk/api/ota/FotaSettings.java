// Stand-in for the Lorvevel earbud SDK (not served): what one firmware transfer sends.
package com.lorvevel.sdk.api.ota;

public class FotaSettings {
    public enum FotaTypeEnum {
        Typical,
    }

    public enum FotaTargetEnum {
        Dual,
    }

    final FotaTypeEnum type;
    final FotaTargetEnum target;
    final String leftPath;
    final String rightPath;
    boolean background;
    int batteryLevelThrd;

    public FotaSettings(FotaTypeEnum type, FotaTargetEnum target, String leftPath, String rightPath) {
        this.type = type;
        this.target = target;
        this.leftPath = leftPath;
        this.rightPath = rightPath;
    }

    public void setBackgroundFOTA(boolean background) {
        this.background = background;
    }

    public void setBatteryLevelThrd(int batteryLevelThrd) {
        this.batteryLevelThrd = batteryLevelThrd;
    }
}
