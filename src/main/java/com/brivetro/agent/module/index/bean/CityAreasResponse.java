package com.brivetro.agent.module.index.bean;

import com.brivetro.agent.module.JsonResponse;

import java.util.List;

/**
 * Child areas (cities, counties) of an area; data is a bare list.
 */
public class CityAreasResponse extends JsonResponse {

    private List<CityAreasBean> data;

    public List<CityAreasBean> getData() {
        return data;
    }

    public static class CityAreasBean {
        /**
         * cityid : 130100
         * cityname : 石家庄市
         */

        private int cityid;
        private String cityname;

        public int getCityid() {
            return cityid;
        }

        public String getCityname() {
            return cityname;
        }
    }
}
