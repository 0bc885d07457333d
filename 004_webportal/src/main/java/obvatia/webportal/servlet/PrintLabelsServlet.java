package obvatia.webportal.servlet;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Serves the labels the portal prepared for printing at the client side: the bytes of the label print file, which
 * the pages that print labels (clients, moving items) put into the session attribute {@link #LABELS_ATTRIBUTE}.
 * The page then downloads them from here ({@code downloadLabel('.../printLabels')}).
 */
@WebServlet(name = "PrintLabelsServlet", urlPatterns = "/printLabels")
public class PrintLabelsServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	/** The session attribute with the bytes of the labels to print. */
	public static final String LABELS_ATTRIBUTE = "labelsAsBytes";

	/** The name under which the browser saves the label print file. */
	private static final String FILE_NAME = "labels.prn";

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		HttpSession session = request.getSession(false);
		if (session == null || session.getAttribute("webuser") == null) {
			response.sendError(HttpServletResponse.SC_FORBIDDEN);
			return;
		}
		Object labels = session.getAttribute(LABELS_ATTRIBUTE);
		if (!(labels instanceof byte[]) || ((byte[]) labels).length == 0) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND, "No labels to print");
			return;
		}
		byte[] bytes = (byte[]) labels;
		response.setContentType("application/octet-stream");
		response.setHeader("Content-Disposition", "attachment; filename=\"" + FILE_NAME + "\"");
		response.setContentLength(bytes.length);
		try (OutputStream out = response.getOutputStream()) {
			out.write(bytes);
		}
	}

}
