// Stand-in for the Qualcomm GAIA client SDK (not served): the settings of one upgrade: the image file and how it is sent.
package com.qualcomm.qti.gaiaclient.core.upgrade.data;

public class UpdateOptions {
    /** The largest chunk GAIA v3 carries over RFCOMM. */
    private static final int V3_CHUNK = 1024;
    private static final int V2_CHUNK = 254;

    private final String fileLocation;
    private final boolean isLogged;
    private final boolean useRwcp;
    private final boolean expectAck;
    private final int chunkSize;

    public UpdateOptions(String fileLocation, boolean useRwcp, boolean isLogged, boolean expectAck, int chunkSize) {
        this.fileLocation = fileLocation;
        this.useRwcp = useRwcp;
        this.isLogged = isLogged;
        this.expectAck = expectAck;
        this.chunkSize = chunkSize;
    }

    public static UpdateOptions getDefaultOptions(String fileLocation, int gaiaVersion) {
        return getDefaultOptions(fileLocation, gaiaVersion, false);
    }

    public static UpdateOptions getDefaultOptions(String fileLocation, int gaiaVersion, boolean isLogged) {
        if (fileLocation == null) {
            return null;
        }
        return new UpdateOptions(fileLocation, false, isLogged, true, gaiaVersion >= 3 ? V3_CHUNK : V2_CHUNK);
    }

    public String getFileLocation() {
        return fileLocation;
    }

    public boolean isLogged() {
        return isLogged;
    }

    public int getChunkSize() {
        return chunkSize;
    }

    @Override
    public String toString() {
        return "UpdateOptions(" + fileLocation + ", chunk " + chunkSize + ", rwcp " + useRwcp + ")";
    }
}
