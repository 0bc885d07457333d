package obvatia.webportal.servlet;

import obvatia.webportal.util.ReportUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * Report generator of the portal. Report URLs the portal hands to the browser point here (see
 * {@link ReportUtils#printReport}), with the report's parameters encrypted, so that the browser only sees the
 * portal. The servlet decrypts the parameters, asks the report server the last report was sent to
 * ({@link MainServlet#updateReportHostAndPort(String, int)}) for the report and passes the answer on.
 */
@WebServlet(name = "GenerateInetReportServlet", urlPatterns = "/generateinetreport")
public class GenerateInetReportServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private static final Logger logger = Logger.getLogger(GenerateInetReportServlet.class);

	private static final int CONNECT_TIMEOUT_MILLIS = 10000;
	private static final int READ_TIMEOUT_MILLIS = 120000;

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		if (request.getSession(false) == null || request.getSession(false).getAttribute("webuser") == null) {
			response.sendError(HttpServletResponse.SC_FORBIDDEN);
			return;
		}
		String host = MainServlet.getReportHost();
		int port = MainServlet.getReportPort();
		String query = request.getQueryString();
		if (host == null || port <= 0 || query == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		String parameters = ReportUtils.decryptURL("?" + query).substring(1);
		URL reportUrl = new URL("http", host, port, "/?" + parameters);
		HttpURLConnection connection = (HttpURLConnection) reportUrl.openConnection();
		connection.setConnectTimeout(CONNECT_TIMEOUT_MILLIS);
		connection.setReadTimeout(READ_TIMEOUT_MILLIS);
		try {
			int status = connection.getResponseCode();
			response.setStatus(status);
			if (connection.getContentType() != null) {
				response.setContentType(connection.getContentType());
			}
			String disposition = connection.getHeaderField("Content-Disposition");
			if (disposition != null) {
				response.setHeader("Content-Disposition", disposition);
			}
			InputStream in = status < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream();
			if (in != null) {
				try (InputStream body = in; OutputStream out = response.getOutputStream()) {
					body.transferTo(out);
				}
			}
		} catch (IOException e) {
			logger.error("Report server " + host + ":" + port + " cannot deliver the report", e);
			if (!response.isCommitted()) {
				response.sendError(HttpServletResponse.SC_BAD_GATEWAY);
			}
		} finally {
			connection.disconnect();
		}
	}

}
