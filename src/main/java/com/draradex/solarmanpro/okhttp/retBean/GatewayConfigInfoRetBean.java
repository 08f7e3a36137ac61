package com.draradex.solarmanpro.okhttp.retBean;

/** A collector's configuration as the server holds it: whether it is online, and its Wi-Fi (null when never configured). */
public class GatewayConfigInfoRetBean extends BaseRetBean {
    private int connectStatus;
    private ConfigBean config;

    public int getConnectStatus() {
        return connectStatus;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public static class ConfigBean {
        private String ssid;

        public String getSsid() {
            return ssid;
        }
    }
}
