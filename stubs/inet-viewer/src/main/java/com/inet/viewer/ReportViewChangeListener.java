// Stand-in for the i-net Clear Reports viewer interface ReportViewChangeListener.
package com.inet.viewer;

/** Told whenever a report view of a {@link SwingReportViewer} is opened, closed or selected. */
@FunctionalInterface
public interface ReportViewChangeListener {

  /** @param currentView the view selected after the change, or <code>null</code> if none is left */
  void reportViewChanged(ReportView currentView);
}
