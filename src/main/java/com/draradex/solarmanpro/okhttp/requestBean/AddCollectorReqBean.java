package com.draradex.solarmanpro.okhttp.requestBean;

import java.io.Serializable;

/**
 * A collector to add to a plant; replaceId names the device it replaces, if any. Serializable so
 * the screen that sends it can take it in its extras.
 */
public class AddCollectorReqBean extends BaseReqBean implements Serializable {
    private boolean autoDiscovery;
    private String sn;
    private String replaceId;

    public AddCollectorReqBean(boolean autoDiscovery, String sn) {
        this(autoDiscovery, sn, null);
    }

    public AddCollectorReqBean(boolean autoDiscovery, String sn, String replaceId) {
        this.autoDiscovery = autoDiscovery;
        this.sn = sn;
        this.replaceId = replaceId;
    }
}
