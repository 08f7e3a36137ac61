package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

public class PlantRelationBusinessesRetBean extends BaseRetBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** Same shape as a bound business: orgDto.org{id, name, logo} and entityRel{id, roleId}. */
    public static class DataBean extends BindedBusinessListRetBean.DataBean {
    }
}
