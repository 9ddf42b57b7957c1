/*
 * Stand-in for the TimePickerDialog library (com.jzxiang.pickerview), which no registry serves:
 * which fields the picker offers.
 */
package com.jzxiang.pickerview.data;

public enum Type {
    /** A year and a month. */
    YEAR_MONTH
}
