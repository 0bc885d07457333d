// Stand-in for the i-net Clear Reports viewer class SwingReportViewer: a tool bar over one tab per report view.
package com.inet.viewer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Shows reports, each in its own {@link SwingReportView} tab, under a {@link ViewerToolBar}.
 * A report is read at once when it is added, on the calling thread.
 */
public class SwingReportViewer extends JPanel {

  private static volatile PrintStream loggingStream = System.out;
  private final JTabbedPane tabs = new JTabbedPane();
  private final List<ReportViewChangeListener> listeners = new CopyOnWriteArrayList<>();
  private final transient ActionPool actionPool = new ActionPool(this);
  private final transient ViewerToolBar toolBar = new ViewerToolBar(this);
  private transient SwingViewerContext viewerContext = new SwingViewerContext(this);
  /** Set while the viewer itself adds or removes tabs, so that the tab pane's own events are not passed on. */
  private boolean adjusting;

  public SwingReportViewer() {
    super(new BorderLayout());
    add(toolBar.getComponent(), BorderLayout.NORTH);
    add(tabs, BorderLayout.CENTER);
    tabs.addChangeListener(e -> {
      if (!adjusting) {
        fireReportViewChanged();
      }
    });
  }

  /** Sets where the viewer writes its log; <code>null</code> switches logging off. */
  public static void setLoggingStream(PrintStream stream) { loggingStream = stream; }

  static void log(String message) {
    PrintStream stream = loggingStream;
    if (stream != null) {
      stream.println("[report viewer] " + message);
    }
  }

  public void setViewerContext(SwingViewerContext context) {
    viewerContext = context != null ? context : new SwingViewerContext(this);
  }

  SwingViewerContext getViewerContext() { return viewerContext; }

  /** The stand-in draws no group tree, so there is nothing to switch. */
  public void setHasGroupTree(boolean hasGroupTree) { log("group tree: " + hasGroupTree + " (not available)"); }

  public ViewerToolBar getToolBar() { return toolBar; }

  public ActionPool getActionPool() { return actionPool; }

  /**
   * Opens a new tab that reads and shows the report at the render data's URL.
   * @param select whether the new tab becomes the current one (the first tab always does)
   */
  public ReportView addNewReportView(URLRenderData data, boolean select) {
    SwingReportView view = new SwingReportView(this, data);
    JPanel header = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
    header.setOpaque(false);
    header.add(new JLabel(view.getTitle()));
    JButton close = new JButton("x");
    close.setMargin(new Insets(0, 3, 0, 3));
    close.addActionListener(e -> closeReportView(view));
    header.add(close);
    adjusting = true;
    tabs.addTab(view.getTitle(), view);
    tabs.setTabComponentAt(tabs.getTabCount() - 1, header);
    if (select) {
      tabs.setSelectedComponent(view);
    }
    adjusting = false;
    view.reload();
    fireReportViewChanged();
    return view;
  }

  public int getReportViewCount() { return tabs.getTabCount(); }

  public ReportView getReportView(int index) { return (ReportView)tabs.getComponentAt(index); }

  /** @return the view of the selected tab, or <code>null</code> if there is none */
  public ReportView getCurrentReportView() { return (ReportView)tabs.getSelectedComponent(); }

  /** Closes the view's tab and tells the listeners. The tabs' close buttons call this too. */
  public void closeReportView(ReportView view) {
    if (removeView(view)) {
      fireReportViewChanged();
    }
  }

  /** Closes all tabs (not through {@link #closeReportView(ReportView)}) and tells the listeners once. */
  public void closeAllReportViews() {
    boolean removed = false;
    while (tabs.getTabCount() > 0) {
      removed |= removeView(getReportView(tabs.getTabCount() - 1));
    }
    if (removed) {
      fireReportViewChanged();
    }
  }

  private boolean removeView(ReportView view) {
    int index = view instanceof Component ? tabs.indexOfComponent((Component)view) : -1;
    if (index < 0) {
      return false;
    }
    adjusting = true;
    tabs.removeTabAt(index);
    adjusting = false;
    ((SwingReportView)view).dispose();
    return true;
  }

  public void addReportViewChangeListener(ReportViewChangeListener listener) { listeners.add(listener); }

  public void removeReportViewChangeListener(ReportViewChangeListener listener) { listeners.remove(listener); }

  private void fireReportViewChanged() {
    ReportView current = getCurrentReportView();
    for (ReportViewChangeListener listener : listeners) {
      listener.reportViewChanged(current);
    }
  }
}
