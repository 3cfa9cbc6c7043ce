/*
 * Holds two public int constants, _all as 0 and elementsAdapter as 1.
 */
package com.calsario.surveydemo;

public class BR {
  public static final int _all = 0;

  public static final int elementsAdapter = 1;
}
