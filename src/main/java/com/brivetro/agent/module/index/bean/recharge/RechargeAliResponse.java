package com.brivetro.agent.module.index.bean.recharge;

import com.brivetro.agent.module.JsonResponse;

/**
 * Reply of an Alipay recharge order. The recharge screens only hold the bean, payment not being
 * open in this app, so it carries no fields yet.
 */
public class RechargeAliResponse extends JsonResponse {

    public static class RechargeAliBean {
    }
}
