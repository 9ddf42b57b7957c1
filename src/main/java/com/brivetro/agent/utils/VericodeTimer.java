package com.brivetro.agent.utils;

/**
 * Countdown of the verification-code button. ResetPwd2Activity only declares a field of this type
 * and never creates or starts one, so it has no members yet.
 */
public class VericodeTimer {
}
