// Stand-in for the i-net Clear Reports viewer class ViewerException.
package com.inet.viewer;

/** Thrown when the viewer cannot do what it is asked. */
public class ViewerException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public ViewerException(String message) {
    super(message);
  }
}
