/*
 * Stand-in for the SwipyRefreshLayout library (com.omadahealth.github.swipyrefreshlayout), which no
 * registry serves: the edge(s) a pull may start a refresh from.
 */
package com.omadahealth.github.swipyrefreshlayout.library;

public enum SwipyRefreshLayoutDirection {
    /** A pull down while the child shows its top. */
    TOP,
    /** A pull up while the child shows its end. */
    BOTTOM,
    /** Either of the two. */
    BOTH
}
