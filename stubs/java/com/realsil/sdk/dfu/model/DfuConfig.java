// Stand-in for the Realtek (realsil) Bluetooth SDK (not served): the settings of one firmware update.
package com.realsil.sdk.dfu.model;

import java.util.ArrayList;
import java.util.List;

public class DfuConfig {
    private String filePath;
    private int channelType;
    private int primaryMtuSize;
    private String otaServiceUuid;
    private boolean breakpointResumeEnabled;
    private boolean automaticActiveEnabled;
    private boolean batteryCheckEnabled;
    private int batteryLevelFormat;
    private boolean versionCheckEnabled;
    private boolean icCheckEnabled;
    private boolean sectionSizeCheckEnabled;
    private boolean throughputEnabled;
    private boolean mtuUpdateEnabled;
    private boolean waitActiveCmdAckEnabled;
    private boolean conParamUpdateLatencyEnabled;
    private int latencyTimeout;
    private int handoverTimeout;
    private int fileLocation;
    private String fileSuffix;
    private int bufferCheckLevel;
    private boolean speedControlEnabled;
    private int controlSpeed;
    private int fileIndicator;
    private int protocolType;
    private int otaWorkMode;
    private String address;
    private byte[] secretKey;
    private int lowBatteryThreshold;
    private final List<Integer> errorActions = new ArrayList<>();
    private final List<Integer> completeActions = new ArrayList<>();
    private BinParameters binParameters;
    private ConnectionParameters connectionParameters;

    /** The image to send; its path is the config's file path. */
    public BinParameters getBinParameters() {
        return binParameters;
    }

    public void setBinParameters(BinParameters binParameters) {
        this.binParameters = binParameters;
    }

    public void setConnectionParameters(ConnectionParameters connectionParameters) {
        this.connectionParameters = connectionParameters;
    }

    public boolean isConParamUpdateLatencyEnabled() {
        return conParamUpdateLatencyEnabled;
    }

    public boolean isVersionCheckEnabled() {
        return versionCheckEnabled;
    }

    public boolean isBatteryCheckEnabled() {
        return batteryCheckEnabled;
    }

    public boolean isAutomaticActiveEnabled() {
        return automaticActiveEnabled;
    }

    public String getFilePath() {
        if (filePath == null && binParameters != null) return binParameters.getFilePath();
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public int getPrimaryMtuSize() {
        return primaryMtuSize;
    }

    public void setPrimaryMtuSize(int primaryMtuSize) {
        this.primaryMtuSize = primaryMtuSize;
    }

    public String getOtaServiceUuid() {
        return otaServiceUuid;
    }

    public void setOtaServiceUuid(String otaServiceUuid) {
        this.otaServiceUuid = otaServiceUuid;
    }

    public boolean getBreakpointResumeEnabled() {
        return breakpointResumeEnabled;
    }

    public void setBreakpointResumeEnabled(boolean breakpointResumeEnabled) {
        this.breakpointResumeEnabled = breakpointResumeEnabled;
    }

    public boolean getAutomaticActiveEnabled() {
        return automaticActiveEnabled;
    }

    public void setAutomaticActiveEnabled(boolean automaticActiveEnabled) {
        this.automaticActiveEnabled = automaticActiveEnabled;
    }

    public boolean getBatteryCheckEnabled() {
        return batteryCheckEnabled;
    }

    public void setBatteryCheckEnabled(boolean batteryCheckEnabled) {
        this.batteryCheckEnabled = batteryCheckEnabled;
    }

    public int getBatteryLevelFormat() {
        return batteryLevelFormat;
    }

    public void setBatteryLevelFormat(int batteryLevelFormat) {
        this.batteryLevelFormat = batteryLevelFormat;
    }

    public boolean getVersionCheckEnabled() {
        return versionCheckEnabled;
    }

    public void setVersionCheckEnabled(boolean versionCheckEnabled) {
        this.versionCheckEnabled = versionCheckEnabled;
    }

    public boolean getIcCheckEnabled() {
        return icCheckEnabled;
    }

    public void setIcCheckEnabled(boolean icCheckEnabled) {
        this.icCheckEnabled = icCheckEnabled;
    }

    public boolean getSectionSizeCheckEnabled() {
        return sectionSizeCheckEnabled;
    }

    public void setSectionSizeCheckEnabled(boolean sectionSizeCheckEnabled) {
        this.sectionSizeCheckEnabled = sectionSizeCheckEnabled;
    }

    public boolean getThroughputEnabled() {
        return throughputEnabled;
    }

    public void setThroughputEnabled(boolean throughputEnabled) {
        this.throughputEnabled = throughputEnabled;
    }

    public boolean getMtuUpdateEnabled() {
        return mtuUpdateEnabled;
    }

    public void setMtuUpdateEnabled(boolean mtuUpdateEnabled) {
        this.mtuUpdateEnabled = mtuUpdateEnabled;
    }

    public boolean getWaitActiveCmdAckEnabled() {
        return waitActiveCmdAckEnabled;
    }

    public void setWaitActiveCmdAckEnabled(boolean waitActiveCmdAckEnabled) {
        this.waitActiveCmdAckEnabled = waitActiveCmdAckEnabled;
    }

    public boolean getConParamUpdateLatencyEnabled() {
        return conParamUpdateLatencyEnabled;
    }

    public void setConParamUpdateLatencyEnabled(boolean conParamUpdateLatencyEnabled) {
        this.conParamUpdateLatencyEnabled = conParamUpdateLatencyEnabled;
    }

    public int getLatencyTimeout() {
        return latencyTimeout;
    }

    public void setLatencyTimeout(int latencyTimeout) {
        this.latencyTimeout = latencyTimeout;
    }

    public int getHandoverTimeout() {
        return handoverTimeout;
    }

    public void setHandoverTimeout(int handoverTimeout) {
        this.handoverTimeout = handoverTimeout;
    }

    public int getFileLocation() {
        return fileLocation;
    }

    public void setFileLocation(int fileLocation) {
        this.fileLocation = fileLocation;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public int getBufferCheckLevel() {
        return bufferCheckLevel;
    }

    public void setBufferCheckLevel(int bufferCheckLevel) {
        this.bufferCheckLevel = bufferCheckLevel;
    }

    public boolean getSpeedControlEnabled() {
        return speedControlEnabled;
    }

    public void setSpeedControlEnabled(boolean speedControlEnabled) {
        this.speedControlEnabled = speedControlEnabled;
    }

    public int getControlSpeed() {
        return controlSpeed;
    }

    public void setControlSpeed(int controlSpeed) {
        this.controlSpeed = controlSpeed;
    }

    public int getFileIndicator() {
        return fileIndicator;
    }

    public void setFileIndicator(int fileIndicator) {
        this.fileIndicator = fileIndicator;
    }

    public int getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }

    public int getOtaWorkMode() {
        return otaWorkMode;
    }

    public void setOtaWorkMode(int otaWorkMode) {
        this.otaWorkMode = otaWorkMode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public byte[] getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(byte[] secretKey) {
        this.secretKey = secretKey;
    }

    public int getLowBatteryThreshold() {
        return lowBatteryThreshold;
    }

    public void setLowBatteryThreshold(int lowBatteryThreshold) {
        this.lowBatteryThreshold = lowBatteryThreshold;
    }

    public void addErrorAction(int action) {
        if (!errorActions.contains(action)) {
            errorActions.add(action);
        }
    }

    public void removeCompleteAction(int action) {
        completeActions.remove((Integer) action);
    }
}
