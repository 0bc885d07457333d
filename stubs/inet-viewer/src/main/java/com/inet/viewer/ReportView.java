// Stand-in for the i-net Clear Reports viewer interface ReportView: one report opened in the viewer.
package com.inet.viewer;

/** One report shown by a {@link SwingReportViewer}, one tab each. Pages count from 1. */
public interface ReportView {

  /** @return the page shown now, or 0 if the view holds no page */
  int getCurrentPage();
  int getPageCount();

  /** Shows the given page; values out of range are clamped. */
  void goToPage(int page);
  void goToLastPage();

  /** Reads the report again from its URL and stays on the current page. */
  void reload();

  /** Asks for fresh data; the stand-in has no server cache, so this reads again like {@link #reload()}. */
  void refresh();

  /** Sets a fixed zoom, 1.0 is 100%. */
  void setZoomFactor(float factor);

  /** Sets an automatic zoom: 1 fits the page width, 2 the page height, 0 turns it off. */
  void setAutomaticZoomType(int type);
  StatusBar getStatusBar();
}
