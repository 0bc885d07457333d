// Part of the stand-in for the ABSSolute application server: the stand-in for the reCAPTCHA verification service.
package stub.appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers the captcha checks of the web portal in place of Google's reCAPTCHA service
 * ({@code POST secret=...&response=...} to {@link #PATH}, served on the report-server stand-in's HTTP port). The
 * answer is success only when the secret is the seeded {@code webPortal.captchaSecret} and the response is one of
 * the answers in {@code webPortal.captchaTokens}, which the seed or a test puts there. The JSON has reCAPTCHA's
 * form: {@code {"success": true}} or {@code {"success": false, "error-codes": [...]}}.
 */
public class Captcha implements HttpHandler {

  /** Where the portal's context parameter recaptchaVerifyUrl points on this machine. */
  public static final String PATH = "/recaptcha/api/siteverify";

  private final Data data;

  public Captcha(Data data) {
    this.data = data;
  }

  @Override
  public void handle(HttpExchange exchange) throws IOException {
    try (exchange) {
      String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      String query = exchange.getRequestURI().getRawQuery();
      Map<String, String> form = form(query == null ? body : query + "&" + body);
      String error;
      synchronized (data) {
        String secret = data.webPortal.captchaSecret;
        if (secret == null || !secret.equals(form.get("secret"))) {
          error = "invalid-input-secret";
        } else if (form.get("response") == null || form.get("response").isEmpty()) {
          error = "missing-input-response";
        } else if (!data.webPortal.captchaTokens.contains(form.get("response"))) {
          error = "invalid-input-response";
        } else {
          error = null;
        }
      }
      String json = error == null ? "{\"success\": true}" : "{\"success\": false, \"error-codes\": [\"" + error + "\"]}";
      byte[] answer = json.getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "application/json");
      exchange.sendResponseHeaders(200, answer.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(answer);
      }
    }
  }

  private static Map<String, String> form(String encoded) {
    Map<String, String> values = new HashMap<>();
    for (String pair : encoded.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        values.putIfAbsent(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    return values;
  }
}
