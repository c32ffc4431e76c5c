// Stand-in for the Realtek (realsil) Bluetooth SDK (not served): the device an update adapter
// sends its image to. A device other than earbuds that runs a Realtek part (the AIZO ring) puts
// itself in AT under its Bluetooth address while it is in range; any other address is a pair of
// earbuds (RtkEarbuds).
package com.realsil.sdk.dfu.utils;

import com.realsil.sdk.core.bluetooth.RtkEarbuds;
import com.realsil.sdk.dfu.model.ImageVersionInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public interface DfuTarget {
    Map<String, DfuTarget> AT = new ConcurrentHashMap<>();

    /** What the device runs, as it tells when prepared. */
    OtaDeviceInfo otaDeviceInfo();

    /**
     * The whole image arrived: the device installs it ({@code head}: its first bytes) and
     * restarts; false when it refuses the image.
     */
    boolean install(byte[] head);

    static DfuTarget at(String address) {
        DfuTarget device = AT.get(address);
        if (device != null) {
            return device;
        }
        RtkEarbuds earbuds = RtkEarbuds.of(address);
        return new DfuTarget() {
            @Override
            public OtaDeviceInfo otaDeviceInfo() {
                List<ImageVersionInfo> images = new ArrayList<>();
                for (Map.Entry<Integer, Integer> e : earbuds.images.entrySet()) {
                    images.add(new ImageVersionInfo(e.getKey(), e.getValue()));
                }
                return new OtaDeviceInfo(earbuds.batteryLevel, earbuds.otaVersion, earbuds.icType,
                        earbuds.protocolType, images);
            }

            @Override
            public boolean install(byte[] head) {
                earbuds.install(head);
                return true;
            }
        };
    }
}
