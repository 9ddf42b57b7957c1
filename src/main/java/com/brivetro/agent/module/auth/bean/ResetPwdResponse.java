/*
 * Types the password change reply, adding nothing to the inherited JsonResponse fields.
 */
package com.brivetro.agent.module.auth.bean;

import com.brivetro.agent.module.JsonResponse;

public class ResetPwdResponse extends JsonResponse {
}
