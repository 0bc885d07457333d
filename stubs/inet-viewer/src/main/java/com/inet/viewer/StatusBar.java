// Stand-in for the i-net Clear Reports viewer class StatusBar: the status line under a report view.
package com.inet.viewer;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/** Status line of a {@link SwingReportView}: page number, zoom, messages. */
public class StatusBar {

  private final JLabel label = new JLabel(" ");

  StatusBar() {
    label.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
  }

  public Component getComponent() { return label; }

  void setText(String text) { label.setText(text); }
}
