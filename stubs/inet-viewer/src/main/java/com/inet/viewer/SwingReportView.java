// Stand-in for the i-net Clear Reports viewer class SwingReportView: one report in a tab, PDF pages drawn with pdfbox.
package com.inet.viewer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;

/** Shows the data read from a {@link URLRenderData}: a PDF page by page, anything else as text. */
public class SwingReportView extends JPanel implements ReportView {

  private final transient SwingReportViewer viewer;
  private final transient URLRenderData data;
  private final JLabel pageLabel = new JLabel("", SwingConstants.CENTER);
  private final JScrollPane scroll = new JScrollPane(pageLabel);
  private final transient StatusBar statusBar = new StatusBar();
  private byte[] bytes;
  private transient PDDocument document;
  /** The content if it is no PDF, or the load error. */
  private String text;
  private int page = 1;
  private int pageCount;
  private float zoom = 1f;
  private int automaticZoomType;

  SwingReportView(SwingReportViewer viewer, URLRenderData data) {
    super(new BorderLayout());
    this.viewer = viewer;
    this.data = data;
    pageLabel.setVerticalAlignment(SwingConstants.TOP);
    scroll.getVerticalScrollBar().setUnitIncrement(16);
    scroll.getViewport().addComponentListener(new ComponentAdapter() {
      @Override
      public void componentResized(ComponentEvent e) {
        if (automaticZoomType != 0) {
          render();
        }
      }
    });
    add(scroll, BorderLayout.CENTER);
    add(statusBar.getComponent(), BorderLayout.SOUTH);
  }

  @Override
  public void reload() {
    dispose();
    try (InputStream in = data.openStream()) {
      bytes = in.readAllBytes();
      if (new String(bytes, 0, Math.min(bytes.length, 1024), StandardCharsets.ISO_8859_1).contains("%PDF-")) {
        document = PDDocument.load(bytes);
        pageCount = document.getNumberOfPages();
      }
      else {
        text = new String(bytes, StandardCharsets.UTF_8);
        pageCount = 1;
      }
      SwingReportViewer.log("read " + bytes.length + " bytes, " + pageCount + " page(s) from " + data.getURL());
    }
    catch (IOException | RuntimeException e) {
      dispose();
      text = "The report could not be read from " + data.getURL() + ":\n" + e;
      viewer.getViewerContext().showError(e);
    }
    goToPage(page);
  }

  @Override
  public void refresh() { reload(); }

  @Override
  public int getCurrentPage() { return pageCount == 0 ? 0 : page; }

  @Override
  public int getPageCount() { return pageCount; }

  @Override
  public void goToPage(int page) {
    this.page = Math.max(1, Math.min(page, pageCount));
    render();
  }

  @Override
  public void goToLastPage() { goToPage(pageCount); }

  @Override
  public void setZoomFactor(float factor) {
    zoom = factor > 0 ? factor : 1f;
    automaticZoomType = 0;
    render();
  }

  @Override
  public void setAutomaticZoomType(int type) {
    automaticZoomType = type;
    render();
  }

  @Override
  public StatusBar getStatusBar() { return statusBar; }

  private void render() {
    pageLabel.setIcon(null);
    pageLabel.setText(null);
    String status = pageCount == 0 ? "No page" : "Page " + page + " of " + pageCount;
    if (document != null && pageCount > 0) {
      float scale = zoom;
      if (automaticZoomType != 0) {
        PDRectangle box = document.getPage(page - 1).getCropBox();
        Dimension size = scroll.getViewport().getExtentSize();
        float fit = automaticZoomType == 1 ? (size.width - 4) / box.getWidth() : (size.height - 4) / box.getHeight();
        scale = fit > 0.05f ? fit : zoom;
      }
      try {
        pageLabel.setIcon(new ImageIcon(new PDFRenderer(document).renderImage(page - 1, scale)));
      }
      catch (IOException | RuntimeException e) {
        pageLabel.setText("Page " + page + " could not be drawn: " + e);
      }
      status += "   " + Math.round(scale * 100) + "%";
    }
    else if (text != null) {
      pageLabel.setText("<html><pre>" + text.replace("&", "&amp;").replace("<", "&lt;") + "</pre></html>");
    }
    statusBar.setText(status);
    pageLabel.revalidate();
    pageLabel.repaint();
  }

  /** @return the bytes read from the URL, or <code>null</code> */
  byte[] getData() { return bytes; }

  boolean isPdfData() { return document != null; }

  String getTitle() { return data.getTitle(); }

  /** Frees the loaded document. */
  void dispose() {
    try (PDDocument old = document) {
      document = null;
    }
    catch (IOException e) {
      SwingReportViewer.log("closing the document failed: " + e);
    }
    bytes = null;
    text = null;
    pageCount = 0;
  }
}
