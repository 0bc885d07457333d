// Stand-in for the i-net Clear Reports viewer action pool (returned by SwingReportViewer.getActionPool()).
package com.inet.viewer;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;

/**
 * The viewer's actions by id: 6 refresh, 14 export (save the current view's data), 18 load a report archive,
 * 19 save a report archive. The stand-in's report archive is the data read for the view.
 */
public class ActionPool {

  private final SwingReportViewer viewer;
  private final Map<Integer, Action> actions = new HashMap<>();

  ActionPool(SwingReportViewer viewer) {
    this.viewer = viewer;
    put(6, "Refresh", () -> Optional.ofNullable(viewer.getCurrentReportView()).ifPresent(ReportView::refresh));
    put(14, "Export", () -> save(null));
    put(18, "Load archive", this::load);
    put(19, "Save archive", () -> save(".jra"));
  }

  private void put(int id, String name, Runnable run) {
    actions.put(id, new AbstractAction(name) {
      @Override
      public void actionPerformed(ActionEvent e) {
        run.run();
      }
    });
  }

  /** @throws ViewerException for an id not listed in the class comment */
  public Action getViewerAction(int id) {
    Action action = actions.get(id);
    if (action == null) {
      throw new ViewerException("Unknown viewer action " + id);
    }
    return action;
  }

  /** Lets the user save the current view's data to a file; a null extension means .pdf or .txt by content. */
  private void save(String extension) {
    SwingReportView view = (SwingReportView)viewer.getCurrentReportView();
    if (view == null || view.getData() == null) {
      return;
    }
    String ext = extension != null ? extension : view.isPdfData() ? ".pdf" : ".txt";
    JFileChooser chooser = new JFileChooser();
    chooser.setSelectedFile(new File(view.getTitle().replaceAll("[\\\\/:*?\"<>|]", "_") + ext));
    if (chooser.showSaveDialog(viewer) == JFileChooser.APPROVE_OPTION) {
      try {
        Files.write(chooser.getSelectedFile().toPath(), view.getData());
      }
      catch (IOException e) {
        viewer.getViewerContext().showError(e);
      }
    }
  }

  /** Lets the user pick a saved file and opens it in a new tab. */
  private void load() {
    JFileChooser chooser = new JFileChooser();
    if (chooser.showOpenDialog(viewer) == JFileChooser.APPROVE_OPTION) {
      viewer.addNewReportView(new URLRenderData(chooser.getSelectedFile().toURI().toString()), true);
    }
  }
}
