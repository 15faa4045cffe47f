/*
 * Holds one empty getJNDI instance method that does nothing when called.
 */
package com.lordavio.core.util;

public class UtilJNDI {

  public void getJNDI() {
  }

}
