/*
 * Holds binding field ids; _all, zero, marks a change to every field.
 */
package com.zalrora.android.dev;

public class BR {
  public static final int _all = 0;
}
