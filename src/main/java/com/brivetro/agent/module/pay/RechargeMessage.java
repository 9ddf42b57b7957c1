/*
 * Declares an empty class with no fields and no methods of its own.
 */
package com.brivetro.agent.module.pay;

public class RechargeMessage {}
