/*
 * Reply for a withdraw request; it adds nothing to the fields inherited from JsonResponse.
 */
package com.brivetro.agent.module.index.bean;

import com.brivetro.agent.module.JsonResponse;

public class AgentWithdrawResponse extends JsonResponse {

}
