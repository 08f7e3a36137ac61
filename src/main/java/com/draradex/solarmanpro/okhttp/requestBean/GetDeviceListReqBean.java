/*
 * Carries the filter fields for a device-list query as plain values with getters and setters. The
 * three short constructors all delegate to the nine-argument one. Each leaves its unused filters
 * null and sets isStateTwoInOne to the string "true", so a caller who needs any other value must
 * use the full constructor or the setter. Unlike the other request beans beside it, this class is
 * not Parcelable.
 */
package com.draradex.solarmanpro.okhttp.requestBean;

/**
 * 查询设备列表
 */
public class GetDeviceListReqBean extends BaseReqBean {

    private String deviceState;
    /**
     * The one numeric filter, kept as a boxed Integer so that it can be null like the string
     * filters.
     */
    private Integer parDeviceState;
    private String alertStatus;
    private String connectStatus;
    private String deviceSn;
    private String deviceType;
    private String activationState;
    private String language;
    private String isStateTwoInOne;

    public GetDeviceListReqBean(String language) {
        this(null, null, null, null, null, null, null, language, "true");
    }

    public GetDeviceListReqBean(String deviceSn, String language) {
        this(null, null, null, null, deviceSn, null, null, language, "true");
    }

    /**
     * The argument order differs from the two-argument form: here deviceState comes first and
     * deviceSn second. Calls that pass two Strings plus language must follow this order, or the
     * serial number lands in deviceState.
     */
    public GetDeviceListReqBean(String deviceState, String deviceSn, String language) {
        this(deviceState, null, null, null, deviceSn, null, null, language, "true");
    }

    /**
     * Each argument maps onto the field of the same name, with no checks or defaults, so null is
     * kept for any of them.
     */
    public GetDeviceListReqBean(String deviceState, Integer parDeviceState, String alertStatus, String connectStatus, String deviceSn, String deviceType, String activationState, String language, String isStateTwoInOne) {
        this.deviceState = deviceState;
        this.parDeviceState = parDeviceState;
        this.alertStatus = alertStatus;
        this.connectStatus = connectStatus;
        this.deviceSn = deviceSn;
        this.deviceType = deviceType;
        this.activationState = activationState;
        this.language = language;
        this.isStateTwoInOne = isStateTwoInOne;
    }

    public String getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(String deviceState) {
        this.deviceState = deviceState;
    }

    public Integer getParDeviceState() {
        return parDeviceState;
    }

    public void setParDeviceState(Integer parDeviceState) {
        this.parDeviceState = parDeviceState;
    }

    public String getAlertStatus() {
        return alertStatus;
    }

    public void setAlertStatus(String alertStatus) {
        this.alertStatus = alertStatus;
    }

    public String getConnectStatus() {
        return connectStatus;
    }

    public void setConnectStatus(String connectStatus) {
        this.connectStatus = connectStatus;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getActivationState() {
        return activationState;
    }

    public void setActivationState(String activationState) {
        this.activationState = activationState;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getIsStateTwoInOne() {
        return isStateTwoInOne;
    }

    public void setIsStateTwoInOne(String isStateTwoInOne) {
        this.isStateTwoInOne = isStateTwoInOne;
    }
}
