/*
 * Reply listing gateways under common, each with a device id, a serial and an auto-discovery flag.
 * CommonBean is Serializable while the outer reply is not, so single entries can be serialized on
 * their own.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.io.Serializable;
import java.util.List;

public class PlantGatewayListRetBean extends BaseRetBean {
    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public static class CommonBean implements Serializable {
        private String deviceId;
        private String sn;
        private boolean autoDiscovery;

        public String getDeviceId() {
            return deviceId;
        }

        public String getSn() {
            return sn;
        }

        public boolean isAutoDiscovery() {
            return autoDiscovery;
        }
    }
}
