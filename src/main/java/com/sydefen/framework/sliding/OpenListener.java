/*
 * Callback contract with one method, onOpen, taking no arguments and returning nothing.
 */
package com.sydefen.framework.sliding;

public interface OpenListener {
  public void onOpen();
}
