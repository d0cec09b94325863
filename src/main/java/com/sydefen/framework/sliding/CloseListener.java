/*
 * Callback contract with one method, onClose, taking no arguments and returning nothing.
 */
package com.sydefen.framework.sliding;

public interface CloseListener {
  public void onClose();
}
