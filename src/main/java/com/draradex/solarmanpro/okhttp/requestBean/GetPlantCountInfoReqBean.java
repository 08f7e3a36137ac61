package com.draradex.solarmanpro.okhttp.requestBean;

/**
 * Filter of the dashboard requests; following = "true" keeps only the followed plants.
 */
public class GetPlantCountInfoReqBean extends BaseReqBean {
    private String following;

    public GetPlantCountInfoReqBean() {
    }

    public GetPlantCountInfoReqBean(String following) {
        this.following = following;
    }
}
