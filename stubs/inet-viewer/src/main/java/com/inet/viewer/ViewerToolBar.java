// Stand-in for the i-net Clear Reports viewer tool bar (returned by SwingReportViewer.getToolBar()).
package com.inet.viewer;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JToolBar;

/**
 * The viewer's tool bar. {@link #setButtonsVisible(int, boolean)} shows or hides its button groups:
 * 3 zoom, 6 refresh, 7 export. The stand-in has no page navigation, print (5) or text search (8) buttons.
 */
public class ViewerToolBar {

  private final JToolBar bar = new JToolBar();
  private final Map<Integer, List<Component>> groups = new HashMap<>();

  ViewerToolBar(SwingReportViewer viewer) {
    ActionPool pool = viewer.getActionPool();
    bar.setFloatable(false);
    JComboBox<String> zoom = new JComboBox<>(new String[] {"50%", "75%", "100%", "150%", "200%", "Page width",
        "Page height"});
    zoom.setSelectedItem("100%");
    zoom.setMaximumSize(zoom.getPreferredSize());
    zoom.addActionListener(e -> {
      ReportView view = viewer.getCurrentReportView();
      String item = (String)zoom.getSelectedItem();
      if (view != null && item.endsWith("%")) {
        view.setZoomFactor(Integer.parseInt(item.substring(0, item.length() - 1)) / 100f);
      }
      else if (view != null) {
        view.setAutomaticZoomType("Page width".equals(item) ? 1 : 2);
      }
    });
    add(3, zoom);
    add(6, new JButton(pool.getViewerAction(6)));
    add(7, new JButton(pool.getViewerAction(14)));
  }

  private void add(int group, Component component) {
    groups.computeIfAbsent(group, k -> new ArrayList<>()).add(component);
    bar.add(component);
  }

  /** Shows or hides a group of buttons (see the class comment); other groups are ignored. */
  public void setButtonsVisible(int group, boolean visible) {
    groups.getOrDefault(group, List.of()).forEach(c -> c.setVisible(visible));
  }

  /** @return the Swing tool bar, a {@link JToolBar} */
  public Component getComponent() { return bar; }
}
