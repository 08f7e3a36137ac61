package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * A plant's devices laid out on a grid (column x, row y) with each one's generation (kWh) in the
 * chosen period.
 */
public class PlantSystemLayoutRetBean extends BaseRetBean {
    private List<DeviceBean> data;

    public List<DeviceBean> getData() {
        return data;
    }

    public static class DeviceBean {
        private String deviceSn;
        private String deviceType;
        private int x;
        private int y;
        private String generationValue;

        public String getDeviceSn() {
            return deviceSn;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public String getGenerationValue() {
            return generationValue;
        }
    }
}
