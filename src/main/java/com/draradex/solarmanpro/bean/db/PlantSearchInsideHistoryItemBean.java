package com.draradex.solarmanpro.bean.db;

/** One stored search inside a plant: when, and the key searched. */
public class PlantSearchInsideHistoryItemBean {
    private String searchTime;
    private String searchKey;

    public PlantSearchInsideHistoryItemBean(String searchTime, String searchKey) {
        this.searchTime = searchTime;
        this.searchKey = searchKey;
    }

    public String getSearchTime() {
        return searchTime;
    }

    public String getSearchKey() {
        return searchKey;
    }
}
