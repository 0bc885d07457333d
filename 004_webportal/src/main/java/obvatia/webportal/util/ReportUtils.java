package obvatia.webportal.util;

import obvatia.bl.applicationaccess.WebEventType;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.util.ABSAES128Encryption;
import obvatia.webportal.servlet.MainServlet;

import java.util.Locale;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.primefaces.PrimeFaces;

public class ReportUtils {
	private ReportUtils(){}
	public static final int 			VIEW_RPT_USE_WEBUSER_SETTING 	= 1;
	public static final int 			VIEW_RPT_USE_PDF 				= 2;
	public static final int 			VIEW_RPT_USE_VIEWER 			= 3;
	public static final int 			VIEW_OPTION_EXPORT_TO_CSV 		= 4;
	public static final int 			VIEW_OPTION_EXPORT_TO_XLS 		= 5;
	public static final String 			INIT_HTML 						= "&init=html";
	public static final String 			ENCRYPTED 						= "encrypted=";
	/**
	 * This method takes the report name and parameters and performs following actions:
	 * Build the report url string either to generate pdf or advanced previewer as per user settings
	 * export as CSV as requested
	 * 
	 * @param reportEngine
	 * @param session
	 * @param request
	 * @param application
	 * @param locale
	 * @param viewOption 
	 */
	private final static void setUrlAttribute(ReportEngineNew reportEngine, HttpSession session, HttpServletRequest request, ServletContext application, Locale locale, int viewOption) throws Exception {

		boolean useAdvancedPreviewer = false;
		switch (viewOption) {
		case ReportUtils.VIEW_RPT_USE_PDF:
			useAdvancedPreviewer = false;
			break;
		case ReportUtils.VIEW_RPT_USE_VIEWER:
			useAdvancedPreviewer = true;
			break;
		case ReportUtils.VIEW_RPT_USE_WEBUSER_SETTING:
		default:
			useAdvancedPreviewer = WEBUtilities.isAdvancedPreviewer(session, reportEngine); 
		}
		reportEngine.setLocale(locale);			
		String urlStr= null;
		String extension= null;
		switch (viewOption) {

			case VIEW_OPTION_EXPORT_TO_CSV:
				extension= "csv";
				break;
			case VIEW_OPTION_EXPORT_TO_XLS:
				extension= "xls";
				break;

			case ReportUtils.VIEW_RPT_USE_WEBUSER_SETTING:
			case ReportUtils.VIEW_RPT_USE_VIEWER:  	
			case ReportUtils.VIEW_RPT_USE_PDF:
				extension= useAdvancedPreviewer?"html":"pdf";	
				break;
			default:
				extension = "html";
		}

		urlStr = PrintingEngineManager.getInstance().getURL(reportEngine, extension);

		String reportFileName = reportEngine.getReportFileName();

		String[] words=reportFileName.split("\\.");


		urlStr += "&title=" + words[0];

		//disable the group tree
		urlStr += "&hasgrouptree=false";

		request.setAttribute("url", replaceRptHostAndPort(request, urlStr));
		
	}
	
	/**
	 * Routes the report URL through the Web Portal,
	 * this way client side will only see Web Portal host and port.
	 *  
	 * @param request
	 * @param reportUrl absolute URL with report engine server host and port
	 * @return URL pointing to the Web Portal report generator
	 */
	private static String replaceRptHostAndPort(HttpServletRequest request, String reportUrl){
		int queryIndex =reportUrl.indexOf('?');
		String urlStr= "" + reportUrl.substring(queryIndex+1, reportUrl.length());
		return	request.getScheme() + "://" +
				request.getServerName() +
				":" + request.getServerPort() +
				request.getContextPath() +
				"/generateinetreport" +
				"?"+
				urlStr;
		
	}
	
	/**
	 * This method takes the report name and parameters and performs following actions:
	 * Build the report url string either to generate pdf or advanced previewer as per user settings
	 * export as CSV is requested
	 * 
	 * @param reportEngine
	 * @return type
	 * @throws Exception
	 */
	public final static String printReport(ReportEngineNew reportEngine) throws Exception 
	{
		return printReport(reportEngine, VIEW_RPT_USE_WEBUSER_SETTING);
	}	

	/**
	 * This method takes the report name and parameters and performs following actions:
	 * Build the report url string either to generate pdf or advanced previewer as per user settings
	 * export as CSV is requested
	 * 
	 * @param reportEngine
	 * @return type
	 * @throws Exception
	 */
	public final static String printReport(ReportEngineNew reportEngine, int viewOption) throws Exception
	{
		ExternalContext ctx =FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest)ctx.getRequest();
		HttpSession session = request.getSession();
		ServletContext application = (ServletContext)ctx.getContext();
		Locale locale = (Locale)session.getAttribute(Constants.KEY_CUSTOMER_LOCALE);
		setUrlAttribute(reportEngine, session, request, application, locale, viewOption);
		//pass the report server host and port on to the servlet
		MainServlet.updateReportHostAndPort(reportEngine.getReportServer().getHostName(),
											reportEngine.getReportServer().getPortNumber());
		return printReportInBrowser(request);
	}

	/**
	 * This method logs a web user action and displays
	 * the report in the browser.
	 * 
	 * @param request
	 */
	private final static String printReportInBrowser(HttpServletRequest request){
		String url = (String)request.getAttribute("url");

		//check if url needs to open in Advance Previewer
		boolean isAdvancedPreviewer = (url!= null && url.contains(INIT_HTML));
		boolean isCSV = false;
		if(request.getAttribute("isCSV") != null){
			isCSV =((String)request.getAttribute("isCSV")).equals("true");
		}

		//add x=x.csv if url needs to export as CSV file
		if(!isAdvancedPreviewer && isCSV){
			url+= "&x=x.csv";
		}

		//log web user action
		Utils.logWebUserAction(WebEventType.SUBMIT_REPORT, url);
		//encrypt url
		try{
			String webHost = url.substring(0,url.indexOf('?'));
			String params = url.substring(url.indexOf('?')+1);
			ABSAES128Encryption absAESEncryption = ABSAES128Encryption.getInstance();
			String encryptedParams = absAESEncryption.encrypt(params,"URL_KEY_PLACEHOLDER");
			url = webHost+"?"+ENCRYPTED+encryptedParams;
		}
		catch(Exception e){
			Logger.debug("Exception while trying to encrypt url: "+ e.getMessage());
		}
		Logger.debug("Openning report windows for: "+ url);
		PrimeFaces.current().executeScript("window.open('" + url+ "');");

		return null;
	}

	/**
	 * This method decrypts the encrypted part of the url 
	 * 
	 * @param url
	 * @return url
	 */

	public static String decryptURL(String url){

		if(url==null)
			return url;

		//locate encrypted part of url starting from encrypted= string
		int encryptedPos = url.indexOf(ENCRYPTED);
		if(encryptedPos <0)
			return url;

		String result = url.substring(0,encryptedPos);
		String encrypted = url.substring(url.indexOf(ENCRYPTED));

		//separate the encrypted part from the rest of the url
		String endPart = "";
		int ampersandPos = encrypted.indexOf('&');
		if(ampersandPos >=0){
			endPart = encrypted.substring(ampersandPos);
			encrypted=encrypted.substring(0, ampersandPos);
		}
		encrypted = encrypted.replace(ENCRYPTED,"");

		//decrypt 
		try{
			ABSAES128Encryption absAESEncryption = ABSAES128Encryption.getInstance();
			encrypted = absAESEncryption.decrypt(encrypted,"URL_KEY_PLACEHOLDER");
		}
		catch(Exception e){
			Logger.log("Exception while trying to decrypt url: "+e);

		}

		result+=(encrypted+endPart);
		//file exports drop the html init parameter
		if(result.indexOf("report=file")>=0&& result.indexOf("cmd=export")>=0 && result.indexOf(INIT_HTML)>=0){
			result=result.replace(INIT_HTML,"");
		}

		return result;
	}





}
