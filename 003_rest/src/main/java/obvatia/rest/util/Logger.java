/*
 * Writes log text to standard output, optionally with a stack trace. For debug output it prefixes
 * the text with the HTTP session ID and the JSF view ID.
 */
package obvatia.rest.util;

import javax.faces.component.UIViewRoot;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public  class Logger {
	
	public final static void log(String txt){
		System.out.println(txt);
	}
	
	public final static void log(String txt, Throwable exp){
		System.out.println(txt);
		exp.printStackTrace();
	}
	
	public final static void debug(String txt){
		// The request and session are read through the current FacesContext, so debug only works
		// while a JSF request is being processed.
		ExternalContext ectx = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest re = (HttpServletRequest) ectx.getRequest();
		HttpSession sess = re.getSession();
		String s = "-";
		FacesContext ctx = FacesContext.getCurrentInstance();
		UIViewRoot uiViewRoot = null;
		if(ctx != null){
			uiViewRoot = ctx.getViewRoot();
		}
		if(uiViewRoot != null){
			s = uiViewRoot.getViewId();
		}
		System.out.println(  (sess == null ? "-1" : sess.getId()) +" view ID : "+ s + " "+txt);
	}
}
