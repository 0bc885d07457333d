package obvatia.x.util;

import obvatia.x.menu.IWebPage;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.faces.application.ViewHandler;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

/**
 * Navigation between the pages of an x web application by HTTP redirects.
 */
public class UtilNavigation {

	private static final String VIEW_EXTENSION = ".xhtml";
	private static final String CID = "cid";

	private UtilNavigation() {
	}

	/**
	 * Redirects the browser to a page and ends the current JSF request. Works in the phase listeners (before the view
	 * is restored) and in ajax requests.
	 *
	 * @param page the page to go to
	 */
	public static void navigateToPageRedirect(IWebPage page) {
		redirect(page.getName(), Collections.emptyMap());
	}

	/**
	 * Redirects the browser to a page within the given conversation, with request parameters.
	 *
	 * @param page the page, as view id or as outcome (<code>/pages/x?faces-redirect=true</code>); parameters of the
	 *            outcome other than <code>faces-redirect</code> are kept
	 * @param cid the id of the conversation the page continues, <code>null</code> for none
	 * @param params the request parameters, may be <code>null</code>
	 */
	public static void navigateToPageRedirectWithCIDAndParams(String page, String cid, Map<String, String> params) {
		Map<String, List<String>> parameters = new LinkedHashMap<>();
		String viewId = page;
		int queryStart = page.indexOf('?');
		if (queryStart >= 0) {
			viewId = page.substring(0, queryStart);
			for (String pair : page.substring(queryStart + 1).split("&")) {
				int eq = pair.indexOf('=');
				String name = eq < 0 ? pair : pair.substring(0, eq);
				if (!name.isEmpty() && !"faces-redirect".equals(name)) {
					addParameter(parameters, name, eq < 0 ? "" : pair.substring(eq + 1));
				}
			}
		}
		if (cid != null && !cid.isEmpty()) {
			addParameter(parameters, CID, cid);
		}
		if (params != null) {
			params.forEach((name, value) -> addParameter(parameters, name, value));
		}
		redirect(viewId, parameters);
	}

	private static void addParameter(Map<String, List<String>> parameters, String name, String value) {
		List<String> values = new ArrayList<>();
		values.add(value);
		parameters.put(name, values);
	}

	private static String withQuery(String url, Map<String, List<String>> parameters) {
		StringBuilder sb = new StringBuilder(url);
		char separator = url.contains("?") ? '&' : '?';
		for (Map.Entry<String, List<String>> parameter : parameters.entrySet()) {
			for (String value : parameter.getValue()) {
				sb.append(separator).append(encode(parameter.getKey())).append('=').append(encode(value));
				separator = '&';
			}
		}
		return sb.toString();
	}

	private static String encode(String text) {
		try {
			return URLEncoder.encode(text == null ? "" : text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void redirect(String viewName, Map<String, List<String>> parameters) {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		ExternalContext externalContext = facesContext.getExternalContext();
		String viewId = viewName.contains(".") ? viewName : viewName + VIEW_EXTENSION;
		ViewHandler viewHandler = facesContext.getApplication().getViewHandler();
		// before the view is restored (phase listeners) the view handler cannot give a redirect URL yet
		String url = facesContext.getViewRoot() == null ? withQuery(viewHandler.getActionURL(facesContext, viewId), parameters)
				: viewHandler.getRedirectURL(facesContext, viewId, parameters, false);
		try {
			externalContext.redirect(url);
		} catch (IOException e) {
			throw new UncheckedIOException("Cannot redirect to " + url, e);
		}
		facesContext.responseComplete();
	}
}
