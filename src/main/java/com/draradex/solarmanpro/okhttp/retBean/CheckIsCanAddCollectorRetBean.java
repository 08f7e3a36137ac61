/*
 * Three yes/no answers about a collector; as primitives they read false whenever the reply leaves
 * one out.
 */
package com.draradex.solarmanpro.okhttp.retBean;

public class CheckIsCanAddCollectorRetBean extends BaseRetBean {
    private boolean addedByOther;
    private boolean autoDiscovery;
    private boolean existed;

    public boolean isAddedByOther() {
        return addedByOther;
    }

    public boolean isAutoDiscovery() {
        return autoDiscovery;
    }

    public boolean isExisted() {
        return existed;
    }
}
