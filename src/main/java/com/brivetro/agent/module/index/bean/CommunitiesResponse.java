package com.brivetro.agent.module.index.bean;

import com.brivetro.agent.module.JsonResponse;

import java.util.List;

/**
 * Communities (domains) of an area, one page; data is a bare list.
 */
public class CommunitiesResponse extends JsonResponse {

    private List<CommunitiesBean> data;

    public List<CommunitiesBean> getData() {
        return data;
    }

    public static class CommunitiesBean {
        /**
         * domainid : 12
         * domainname : 阳光小区
         * domainaddress : 中山路1号
         * domainphoto : /upload/domain/12.jpg
         */

        private int domainid;
        private String domainname;
        private String domainaddress;
        /**
         * Path on the image host, not a full address.
         */
        private String domainphoto;

        public int getDomainid() {
            return domainid;
        }

        public String getDomainname() {
            return domainname;
        }

        public String getDomainaddress() {
            return domainaddress;
        }

        public String getDomainphoto() {
            return domainphoto;
        }
    }
}
