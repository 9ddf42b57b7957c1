package com.brivetro.agent.module.index.bean;

import com.brivetro.agent.module.JsonResponse;

import java.util.List;

/**
 * Users of a community, one page; data is a bare list.
 */
public class UsersResponse extends JsonResponse {

    private List<UsersBean> data;

    public List<UsersBean> getData() {
        return data;
    }

    public static class UsersBean {
        /**
         * webuserid : 31
         * username : 张三
         * userphoto : /upload/user/31.jpg
         * tag : 0
         */

        private int webuserid;
        private String username;
        /**
         * Path on the image host, not a full address.
         */
        private String userphoto;
        /**
         * 1 once a tip-off on this user is stored, else 0.
         */
        private int tag;

        public int getWebuserid() {
            return webuserid;
        }

        public String getUsername() {
            return username;
        }

        public String getUserphoto() {
            return userphoto;
        }

        public int getTag() {
            return tag;
        }
    }
}
