/*
 * Holds two fixed values: version 1 and the name "messages".
 */
package com.brivetro.agent.db;

public class AppDatabase {
    public static final int VERSION = 1;
    public static final String NAME = "messages";
}
