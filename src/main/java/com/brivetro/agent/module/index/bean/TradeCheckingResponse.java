/*
 * Reply whose data is a list of NewTradesResponse.TradeBean, reusing that item type instead of
 * declaring its own. The list is null until set.
 */
package com.brivetro.agent.module.index.bean;

import com.brivetro.agent.module.JsonResponse;

import java.util.List;

public class TradeCheckingResponse extends JsonResponse{


    private List<NewTradesResponse.TradeBean> data;

    public List<NewTradesResponse.TradeBean> getData() {
        return data;
    }

    public void setData(List<NewTradesResponse.TradeBean> data) {
        this.data = data;
    }


}
