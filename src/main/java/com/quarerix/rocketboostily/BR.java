/*
 * Defines one data-binding property id, the catch-all _all, as zero.
 */
package com.quarerix.rocketboostily;

public class BR {
    public static final int _all = 0;
}
