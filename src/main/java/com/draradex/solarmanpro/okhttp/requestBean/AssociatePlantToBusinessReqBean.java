package com.draradex.solarmanpro.okhttp.requestBean;

import java.util.List;

/**
 * Ties business relations (entity relation ids) to plants (station ids).
 */
public class AssociatePlantToBusinessReqBean extends BaseReqBean {
    private List<Long> entityRelIdList;
    private List<Long> stationIdList;

    public AssociatePlantToBusinessReqBean(List<Long> entityRelIdList, List<Long> stationIdList) {
        this.entityRelIdList = entityRelIdList;
        this.stationIdList = stationIdList;
    }
}
