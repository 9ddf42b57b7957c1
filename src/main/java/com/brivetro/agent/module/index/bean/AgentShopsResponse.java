package com.brivetro.agent.module.index.bean;

import com.brivetro.agent.module.JsonResponse;

import java.util.List;

/**
 * Shops of a community, one page; data is a bare list.
 */
public class AgentShopsResponse extends JsonResponse {

    private List<AgentShopsBean> data;

    public List<AgentShopsBean> getData() {
        return data;
    }

    public static class AgentShopsBean {
        /**
         * shopid : 5
         * shopname : 便民超市
         * address : 中山路2号
         * shopphoto : /upload/shop/5.jpg
         */

        private int shopid;
        private String shopname;
        private String address;
        /**
         * Path on the image host, not a full address.
         */
        private String shopphoto;

        public int getShopid() {
            return shopid;
        }

        public String getShopname() {
            return shopname;
        }

        public String getAddress() {
            return address;
        }

        public String getShopphoto() {
            return shopphoto;
        }
    }
}
