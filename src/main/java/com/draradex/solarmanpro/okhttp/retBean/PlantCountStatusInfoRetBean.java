/*
 * Reply counting plants by communication state (no device, all offline, partly offline, normal)
 * and by alert state (alerting, normal), next to a total. All counts are primitive ints, so any
 * count the reply leaves out reads as 0.
 */
package com.draradex.solarmanpro.okhttp.retBean;

public class PlantCountStatusInfoRetBean extends BaseRetBean {
    private int total;
    private int communicationNoDevice;
    private int communicationAllOffline;
    private int communicationPartialOffline;
    private int communicationNormal;
    private int alertAlerting;
    private int alertNormal;

    public int getTotal() {
        return total;
    }

    public int getCommunicationNoDevice() {
        return communicationNoDevice;
    }

    public int getCommunicationAllOffline() {
        return communicationAllOffline;
    }

    public int getCommunicationPartialOffline() {
        return communicationPartialOffline;
    }

    public int getCommunicationNormal() {
        return communicationNormal;
    }

    public int getAlertAlerting() {
        return alertAlerting;
    }

    public int getAlertNormal() {
        return alertNormal;
    }
}
