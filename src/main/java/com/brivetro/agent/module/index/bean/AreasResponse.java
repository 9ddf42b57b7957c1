package com.brivetro.agent.module.index.bean;

import com.brivetro.agent.module.JsonResponse;

/**
 * Area rows shown by AreasAdapter; only the name is read.
 */
public class AreasResponse extends JsonResponse {

    public static class AreasBean {
        /**
         * areaname : 长安区
         */

        private String areaname;

        public String getAreaname() {
            return areaname;
        }
    }
}
