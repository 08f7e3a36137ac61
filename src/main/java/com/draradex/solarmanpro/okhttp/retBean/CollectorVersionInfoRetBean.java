package com.draradex.solarmanpro.okhttp.retBean;

/** A collector's firmware: the version it runs and the latest one. */
public class CollectorVersionInfoRetBean extends BaseRetBean {
    private String version;
    private String latestVersion;

    public String getVersion() {
        return version;
    }

    public String getLatestVersion() {
        return latestVersion;
    }
}
