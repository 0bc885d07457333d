// Part of the stand-in for the ABSSolute application server: the stand-in for the i-net Clear Reports report server.
package stub.appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.rmi.NoSuchObjectException;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import obvatia.reportserver.IReportServer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

/**
 * Answers any report URL over HTTP with a small PDF that lists the report name (the {@code report} parameter,
 * else the URL path) and each query parameter name=value. Binds an {@link IReportServer} under
 * {@link IReportServer#BOUND_NAME} in its own RMI registry on the RMI port, where
 * {@link obvatia.reportserver.ProxyReportServer#lookupForReportServer} finds it.
 */
public class ReportServerStandIn {

  private final HttpServer http;
  private final Registry registry;
  private final Pinger pinger = new Pinger();
  private final List<Function<Map<String, String>, List<String>>> details = new CopyOnWriteArrayList<>();

  /** The RMI side, whose ping answers. */
  public static class Pinger implements IReportServer {
    @Override
    public void testPing() {
      // answering is the whole test
    }
  }

  public ReportServerStandIn(int httpPort, int rmiPort) throws IOException {
    http = HttpServer.create(new InetSocketAddress(httpPort), 0);
    http.createContext("/", this::answer);
    registry = LocateRegistry.createRegistry(rmiPort);
    try {
      registry.rebind(IReportServer.BOUND_NAME, UnicastRemoteObject.exportObject(pinger, rmiPort));
    } catch (IOException e) {
      UnicastRemoteObject.unexportObject(registry, true);
      throw e;
    }
    http.start();
  }

  public int getHttpPort() {
    return http.getAddress().getPort();
  }

  /**
   * Adds the lines a provider makes from the parameters of a report URL (name to value, e.g. what the report run
   * of {@code promptPARAM_REPORT_RUN_ID} holds) to the PDF, after the parameters.
   */
  public void addDetails(Function<Map<String, String>, List<String>> provider) {
    details.add(provider);
  }

  /** Serves one more path on the HTTP port, e.g. the reCAPTCHA stand-in ({@link Captcha#PATH}). */
  public void addContext(String path, HttpHandler handler) {
    http.createContext(path, handler);
  }

  public void stop() {
    http.stop(0);
    try {
      registry.unbind(IReportServer.BOUND_NAME);
    } catch (IOException | NotBoundException e) {
      // stopping anyway
    }
    unexport(pinger);
    unexport(registry);
  }

  static void unexport(Remote remote) {
    try {
      UnicastRemoteObject.unexportObject(remote, true);
    } catch (NoSuchObjectException e) {
      // already gone
    }
  }

  private void answer(HttpExchange exchange) throws IOException {
    try (exchange) {
      List<String> lines = new ArrayList<>();
      Map<String, String> parameters = new LinkedHashMap<>();
      String report = null;
      String query = exchange.getRequestURI().getRawQuery();
      for (String pair : query == null ? new String[0] : query.split("&")) {
        if (pair.isEmpty()) {
          continue;
        }
        int eq = pair.indexOf('=');
        String name = decode(eq < 0 ? pair : pair.substring(0, eq));
        String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
        if (name.equalsIgnoreCase("report") && report == null) {
          report = value;
        }
        lines.add(name + "=" + value);
        parameters.putIfAbsent(name, value);
      }
      if (report == null) {
        report = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
      }
      if ("sql".equalsIgnoreCase(parameters.get("export_fmt"))) {
        answerSql(exchange, report, parameters);
        return;
      }
      lines.add(0, "Report: " + (report.isEmpty() ? "(none)" : report));
      lines.add(1, "");
      for (Function<Map<String, String>, List<String>> provider : details) {
        lines.addAll(provider.apply(parameters));
      }
      byte[] pdf = pdf(lines);
      exchange.getResponseHeaders().set("Content-Type", "application/pdf");
      exchange.sendResponseHeaders(200, pdf.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(pdf);
      }
    }
  }

  /**
   * The SQL of a report (export format sql): the data of a report of the stand-in are the parameters it lists, so
   * its SQL selects from the report the rows of its prompts:
   * {@code SELECT * FROM WorkOrder WHERE PARAM_WORKORDER_ID = '1131' AND ...}.
   */
  private static void answerSql(HttpExchange exchange, String report, Map<String, String> parameters)
      throws IOException {
    StringBuilder sql = new StringBuilder("SELECT * FROM ").append(report.replaceFirst("(?i)\\.rpt$", ""));
    String glue = " WHERE ";
    for (Map.Entry<String, String> p : parameters.entrySet()) {
      if (p.getKey().startsWith("prompt")) {
        sql.append(glue).append(p.getKey().substring("prompt".length())).append(" = '")
            .append(p.getValue().replace("'", "''")).append('\'');
        glue = " AND ";
      }
    }
    byte[] text = sql.toString().getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
    exchange.sendResponseHeaders(200, text.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(text);
    }
  }

  private static String decode(String s) {
    try {
      return URLDecoder.decode(s, StandardCharsets.UTF_8);
    } catch (IllegalArgumentException e) {
      return s;
    }
  }

  /** A PDF with the given lines, long ones wrapped, in Helvetica. */
  static byte[] pdf(List<String> lines) throws IOException {
    List<String> wrapped = new ArrayList<>();
    for (String line : lines) {
      String clean = line.replaceAll("[^\\x20-\\x7E\\xA0-\\xFF]", "?");
      do {
        wrapped.add(clean.substring(0, Math.min(90, clean.length())));
        clean = clean.substring(Math.min(90, clean.length()));
      } while (!clean.isEmpty());
    }
    try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
      for (int first = 0; first < wrapped.size(); first += 50) {
        PDPage page = new PDPage();
        doc.addPage(page);
        try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
          cs.beginText();
          cs.setFont(PDType1Font.HELVETICA, 11);
          cs.setLeading(14);
          cs.newLineAtOffset(50, 740);
          for (String line : wrapped.subList(first, Math.min(first + 50, wrapped.size()))) {
            cs.showText(line);
            cs.newLine();
          }
          cs.endText();
        }
      }
      doc.save(out);
      return out.toByteArray();
    }
  }
}
