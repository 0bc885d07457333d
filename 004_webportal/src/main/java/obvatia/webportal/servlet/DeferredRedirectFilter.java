package obvatia.webportal.servlet;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.annotation.WebFilter;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * Sends the redirect of a page request when the request is done, so that a later redirect of the same request
 * replaces an earlier one. The portal's actions may redirect twice in one request: the login of a web user with
 * one customer selects the customer, which redirects to the dashboard
 * ({@code UtilsController.navigateFromPage}), and then returns the redirect outcome of the dashboard. Containers
 * that keep a redirected response open until the request ends take the last redirect; Jetty commits the response
 * with the first one and fails on the second. This filter gives the portal the first behaviour on every container.
 */
@WebFilter(filterName = "DeferredRedirectFilter", urlPatterns = "*.xhtml")
public class DeferredRedirectFilter implements Filter {

	@Override
	public void init(FilterConfig filterConfig) {
		// nothing to set up (Servlet 3.1 containers such as Jetty 9.4 need the method)
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		if (!(response instanceof HttpServletResponse)) {
			chain.doFilter(request, response);
			return;
		}
		DeferredRedirectResponse deferred = new DeferredRedirectResponse((HttpServletResponse) response);
		chain.doFilter(request, deferred);
		deferred.sendDeferredRedirect();
	}

	@Override
	public void destroy() {
		// nothing to release
	}

	/** Keeps the location of a redirect instead of sending it at once; the last one counts. */
	static class DeferredRedirectResponse extends HttpServletResponseWrapper {

		private String location;

		DeferredRedirectResponse(HttpServletResponse response) {
			super(response);
		}

		@Override
		public void sendRedirect(String location) throws IOException {
			if (super.isCommitted()) {
				throw new IllegalStateException("The response is committed; it cannot be redirected to " + location);
			}
			this.location = location;
		}

		void sendDeferredRedirect() throws IOException {
			if (location != null && !super.isCommitted()) {
				super.resetBuffer();
				super.sendRedirect(location);
			}
		}
	}

}
