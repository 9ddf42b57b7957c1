/*
 * Reply with no fields beyond those inherited from JsonResponse.
 */
package com.brivetro.agent.module.index.bean;

import com.brivetro.agent.module.JsonResponse;

public class TipoffResponse extends JsonResponse {

}
