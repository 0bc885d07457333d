// Stand-in for the i-net Clear Reports viewer class URLRenderData: where a report view reads its data.
package com.inet.viewer;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A report URL plus report properties, which are added to it as query parameters. */
public class URLRenderData {

  private String location;
  private final Map<String, String> properties = new LinkedHashMap<>();

  /** @param url the report URL, may be <code>null</code> and set later */
  public URLRenderData(String url) { this.location = url; }

  public void setReportLocation(String location) { this.location = location; }

  /** Adds a query parameter to the report URL; a <code>null</code> value removes it. */
  public void setReportProperty(String key, String value) { properties.compute(key, (k, old) -> value); }

  public void setPromptOnRefresh(boolean promptOnRefresh) {
    setReportProperty("promptonrefresh", promptOnRefresh ? "true" : null);
  }

  /** @return the URL that is read, or <code>null</code> if no location is set */
  String getURL() {
    if (location == null) {
      return null;
    }
    StringBuilder url = new StringBuilder(location);
    for (Map.Entry<String, String> e : properties.entrySet()) {
      url.append(url.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8))
          .append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
    }
    return url.toString();
  }

  InputStream openStream() throws IOException {
    if (location == null) {
      throw new ViewerException("No report location is set");
    }
    URLConnection connection = new URL(getURL().replace(" ", "%20")).openConnection();
    connection.setConnectTimeout(10000);
    connection.setReadTimeout(120000);
    return connection.getInputStream();
  }

  /** @return a name for the tab: the URL's title, else its report parameter, else the last part of its path */
  String getTitle() {
    String url = location == null ? "" : location;
    String title = parameter(url, "title");
    if (title == null) {
      title = Objects.requireNonNullElse(parameter(url, "report"), url.replaceAll("[?#].*$", ""));
      title = title.replaceAll("[/\\\\]+$", "").replaceAll(".*[/\\\\:]", "");
    }
    return title.isBlank() ? "Report" : title;
  }

  private static String parameter(String url, String name) {
    Matcher m = Pattern.compile("[?&]" + name + "=([^&#]+)", Pattern.CASE_INSENSITIVE).matcher(url);
    String value = m.find() ? m.group(1).replaceAll("%(?![0-9a-fA-F]{2})", "%25") : null;
    return value == null ? null : URLDecoder.decode(value, StandardCharsets.UTF_8);
  }
}
