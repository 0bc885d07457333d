// Stand-in for the i-net Clear Reports viewer class SwingViewerContext.
package com.inet.viewer;

/** The environment of a {@link SwingReportViewer}, which reports its errors here. Subclass it to handle them. */
public class SwingViewerContext {

  private final SwingReportViewer viewer;

  public SwingViewerContext(SwingReportViewer viewer) {
    this.viewer = viewer;
  }

  public SwingReportViewer getViewer() { return viewer; }

  /** Called when a report cannot be read or saved. The view shows the message; this logs it. */
  public void showError(Throwable error) {
    SwingReportViewer.log("error: " + error);
  }
}
