package com.brivetro.agent.module.message.bean;

import com.brivetro.agent.module.JsonResponse;

import java.io.Serializable;
import java.util.List;

/**
 * One page of notices of one type (getnoticebytype); data is a bare list.
 */
public class MessageResponse extends JsonResponse {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * Serializable: MessageActivity hands the tapped notice to the detail screens as an extra.
     */
    public static class Data implements Serializable {
        /**
         * noticeId : 7
         * noticeType : 1
         * noticeCon : 您的举报已处理
         * noticeTime : 2024-05-01 10:00:00
         */

        private int noticeId;
        private int noticeType;
        private String noticeCon;
        private String noticeTime;

        public int getNoticeId() {
            return noticeId;
        }

        public int getNoticeType() {
            return noticeType;
        }

        public String getNoticeCon() {
            return noticeCon;
        }

        public String getNoticeTime() {
            return noticeTime;
        }
    }
}
