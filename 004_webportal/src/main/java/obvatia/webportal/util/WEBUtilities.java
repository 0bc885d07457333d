/*
 * Static helpers for the JSF web portal. They check the session for a logged-on web user and turn
 * exceptions into FacesMessages queued on the FacesContext. They also sort lists by bean
 * properties, format and validate dates, cut multilingual descriptions down to one per object, and
 * test report SQL by running a count query before a preview. Every handleException overload leads
 * into the six-argument form, which picks a resource-file message for most exception types and
 * applies the caller's severity when one is given. The session helpers reach the HttpSession
 * through the current FacesContext, so they only work during a JSF request.
 */
package obvatia.webportal.util;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Language;
import obvatia.bl.customer.WEBUser;
import obvatia.exceptions.ABSSecurityException;
import obvatia.exceptions.CreditCardTransactionUSAEPayWebProcessException;
import obvatia.exceptions.ExhaustedResultSetException;
import obvatia.exceptions.NoDataFoundException;
import obvatia.exceptions.RecordChangedException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.exceptions.UniqueConstrainedException;
import obvatia.exceptions.WebAccessibilityException;
import obvatia.exceptions.WebNoInvoiceFoundException;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.newprintingengine.exceptions.PathIncorrectException;
import obvatia.newprintingengine.exceptions.ReportServerConnectionException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.webportal.controller.UtilsController;

import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.PropertyUtils;

public class WEBUtilities
{


    public static final boolean DEBUG_REPORTS = false;

    /**
     * Pattern that isValidDate parses and formats back against. A date is only accepted when
     * written exactly in this form, so a single-digit month without its leading zero is rejected.
     */
    public static final String DATE_PATTERN = "MM-dd-yyyy";
    public static final String RICH_DATE_PATTERN = "MM-dd-yyyy hh:mm:ss";
    /**
     * Text searched for in the original message of a ServerArchipelException; a match selects the
     * error.noViewOrTable message in handleException.
     */
    public static final String ERROR_904 = "ORA-00904";

    /**
     * Logon is judged only by the presence of a "webuser" attribute in the session; a missing
     * attribute is logged with the session id and yields false.
     */
    public static boolean isWEBUserLogonOk(HttpSession session)
    {
        WEBUser webUser = (WEBUser) session.getAttribute("webuser");
        if (webUser == null)
        {
            Logger.log(" WEB User is not logged on in session " + session.getId());
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Only NoDataFoundException gets its own message; every other exception, and a null argument,
     * maps to the fatal-error message.
     */
    public static FacesMessage getUserActionError(Exception ex)
    {
        if (ex instanceof NoDataFoundException)
        {
            return Utils.getMessageFromResourceFile("error.appserver.nodatafound");

        }
        return Utils.getMessageFromResourceFile("error.appserver.fatalerror");

    }

    /**
     * Shortest form: no unique-constraint label, no component id (a null id makes JSF treat the
     * message as global) and the message's own severity.
     */
    public static void handleException(String message, Throwable ex, FacesContext facesContext)
    {
        handleException(message, ex, facesContext, null);
    }

    public static void handleException(String message, Throwable ex, FacesContext facesContext, String uniqueConstraintLabel)
    {
        handleException(message, ex, facesContext, uniqueConstraintLabel, null);
    }

    /**
     * The message text argument is dropped here and stockCountSchedule is passed as false; only
     * the exception type decides what the user sees.
     */
    public static void handleException(String message, Throwable ex, FacesContext facesContext, String uniqueConstraintLabel, String messageFor)
    {
        handleException(ex, facesContext, uniqueConstraintLabel, messageFor, null, false);
    }

    public static void handleException(String message, Throwable ex, FacesContext facesContext, String uniqueConstraintLabel, String messageFor, FacesMessage.Severity severity)
    {
        handleException(ex, facesContext, uniqueConstraintLabel, messageFor, severity, false);
    }

    /**
     * Dispatch is by instanceof in a fixed order, so an exception matching several listed classes
     * takes the first matching branch. Each branch but one adds a single FacesMessage under
     * messageFor and overrides its severity only when severity is non-null. The last three
     * branches fall back to SEVERITY_ERROR when no severity is given.
     */
    public static void handleException(Throwable ex, FacesContext facesContext, String uniqueConstraintLabel, String messageFor, FacesMessage.Severity severity, boolean stockCountSchedule)
    {
        if (ex instanceof NoDataFoundException)
        {
            FacesMessage messages = null;
                       // With stockCountSchedule set, a missing record is reported with the
                       // multi-user message, the same one a RecordChangedException gets further
                       // down.
                       if (stockCountSchedule)
                       {
                            messages = Utils.getMessageFromResourceFile("error.internetOrder.multiuser");
                       }
                       else
                       {
                           messages = Utils.getMessageFromResourceFile("error.appserver.nodatafound");
                       }
            if (severity != null)
            {
                messages.setSeverity(severity);
            }
            facesContext.addMessage(messageFor, messages);
            return;
        }

        else if (ex instanceof ExhaustedResultSetException)
        {
            // An exhausted result set is shown to the user exactly like a missing record.
            FacesMessage messages = Utils.getMessageFromResourceFile("error.appserver.nodatafound");
            if (severity != null)
            {
                messages.setSeverity(severity);
            }
            facesContext.addMessage(messageFor, messages);
            return;
        }

        else if (ex instanceof UniqueConstrainedException)
        {
            FacesMessage messages;
            // Without a label the generic unique-constraint text is used; with the label "Code"
            // the message reads "Code " followed by the translated alreadyExists text.
            if (uniqueConstraintLabel == null)
            {
                messages = Utils.getMessageFromResourceFile("error.appserver.uniqueconstrained");
            }
            else
            {
                messages = new FacesMessage(uniqueConstraintLabel + " " + Utils.translate("error.appserver.alreadyExists"));
            }
            if (severity != null)
            {
                messages.setSeverity(severity);
            }
            facesContext.addMessage(messageFor, messages);
            return;
        }

        else if (ex instanceof ABSParseDateException)
        {

           // When the exception carries the text the user typed, that text becomes the single
           // placeholder argument so the message can echo it; otherwise a generic invalid-format
           // message is used.
           if (((ABSParseDateException)ex).getEnteredDateStr() != null)
           {
			FacesMessage messages;
			Object[] obj = new Object[1];
			obj[0] = ((ABSParseDateException)ex).getEnteredDateStr();

			messages = Utils.getMessageFromResourceFile("error.dateValidator.date.format.invalid",obj);
			if (severity != null)
           	 	{
               			messages.setSeverity(severity);
            		}
           	 	facesContext.addMessage(messageFor, messages);
           	 	return;


           }else{
           		FacesMessage messages = Utils.getMessageFromResourceFile("error.date.invalidformat");
           		if (severity != null)
            		{
                		messages.setSeverity(severity);
            		}
            		facesContext.addMessage(messageFor, messages);
            		return;

           	}
        }

        else if (ex instanceof ABSSecurityException)
        {
            FacesMessage messages = Utils.getMessageFromResourceFile("error.security.viewnotpermitted");
            if (severity != null)
            {
                messages.setSeverity(severity);
            }
            facesContext.addMessage(messageFor, messages);
            // Besides the user message, the attempt is written to the log.
            Logger.log("SECURITY EXCEPTION: Attempt to view other's user data!");
            return;
        }

        else if (ex instanceof WebNoInvoiceFoundException)
        {
            FacesMessage messages = Utils.getMessageFromResourceFile("error.security.thisIsNotAnInvoice");
            if (severity != null)
            {
                messages.setSeverity(severity);
            }
            facesContext.addMessage(messageFor, messages);
            return;
        }

        else if (ex instanceof ReportServerConnectionException)
        {
            FacesMessage messages = Utils.getMessageFromResourceFile("error.repserver.cannotprocessrequest");
            if (severity != null)
            {
                messages.setSeverity(severity);
            }
            facesContext.addMessage(messageFor, messages);
            return;
        }
        else if (ex instanceof PathIncorrectException)
        {
            FacesMessage messages = Utils.getMessageFromResourceFile("error.repserver.reportnotfound");
            if (severity != null)
            {
                messages.setSeverity(severity);
            }
            facesContext.addMessage(messageFor, messages);
            return;
        }
        else if (ex instanceof RecordChangedException && stockCountSchedule )
        {
            // A RecordChangedException only reaches this branch when stockCountSchedule is true;
            // otherwise it falls through to the generic cannot-process branch at the end.
            FacesMessage messages = Utils.getMessageFromResourceFile("error.internetOrder.multiuser");
            if (severity != null)
            {
                messages.setSeverity(severity);
            }
            facesContext.addMessage(messageFor, messages);
            return;
        }
        else if (ex instanceof WebAccessibilityException)
		{
            // No message is added here: the user is sent to the 404 page through UtilsController,
            // and severity and messageFor are not used.
            UtilsController.navigateFromPage("/error/404");
            return;
        }
        else if (ex instanceof CreditCardTransactionUSAEPayWebProcessException)
        {
            // Card transaction errors show the exception's own message text rather than a
            // resource-file entry.
            FacesMessage messages = new FacesMessage(ex.getMessage());
            if (severity != null)
            {
                messages.setSeverity(severity);
            }
            else
                messages.setSeverity(FacesMessage.SEVERITY_ERROR);
            facesContext.addMessage(messageFor, messages);
            return;

        }else if (ex instanceof ServerArchipelException && ((ServerArchipelException)ex).getOriginalMessage().contains(ERROR_904))
        {
            // Reached only for a ServerArchipelException whose original message contains
            // ERROR_904; other ServerArchipelExceptions go to the final branch.
            FacesMessage messages = Utils.getMessageFromResourceFile("error.noViewOrTable");
            if (severity != null)
            {
                messages.setSeverity(severity);
            }
            else
                messages.setSeverity(FacesMessage.SEVERITY_ERROR);
            facesContext.addMessage(messageFor, messages);
            return;

        }
        else
        {
            // Catch-all for every other throwable. Besides the user message it logs
            // ex.getMessage() and prints the stack trace, so only these unmapped failures leave a
            // trace in the logs.
            FacesMessage messages = Utils.getMessageFromResourceFile("error.appserver.cannotprocessrequest");
            if (severity != null)
            {
                messages.setSeverity(severity);
            }
            else
                messages.setSeverity(FacesMessage.SEVERITY_ERROR);
            facesContext.addMessage(messageFor, messages);
            Logger.log("Cannot process your request : " + ex.getMessage());
            ex.printStackTrace();
            return;
        }

    }

    /**
     * Ascending sort on one property. An exception escaping the sort, such as a ClassCastException
     * from a value that is not Comparable, is logged and swallowed so the caller carries on.
     */
    public static void sortCollection(List collection, String property)
    {
        try {
            sortCollection(collection, property, true);
        } catch (Exception e) {
            Logger.log("Sort Error", e);
        }
    }

    /**
     * Unlike the two-argument form, exceptions the comparator does not catch reach the caller.
     */
    public static void sortCollection(List collection, String property, boolean asc)
    {
        Collections.sort(collection, new MyComparator(property, asc));
    }

    /**
     * property and asc are parallel arrays: asc[i] gives the direction for property[i], and asc
     * must be at least as long as property.
     */
    public static void sortCollection(List collection, String[] property, boolean[] asc)
    {
        Collections.sort(collection, new MyComparator(property, asc));
    }

    /**
     * Compares two beans key by key, reading each key through a PropertyUtils property name.
     */
    private static class MyComparator implements Comparator
    {
        private String[] property;
        private boolean[] asc;

        /**
         * The single-key form wraps the pair into one-element arrays so compare has one code path.
         */
        MyComparator(String property, boolean asc)
        {
            this.property = new String[1];
            this.asc = new boolean[1];
            this.property[0] = property;
            this.asc[0] = asc;
        }

        /**
         * The arrays are stored by reference, so a caller changing them after construction changes
         * later comparisons.
         */
        MyComparator(String[] property, boolean[] asc)
        {
            this.property = property;
            this.asc = asc;
        }

        @Override
        public int compare(Object o1, Object o2)
        {
            Comparable val1 = null;
            Comparable val2 = null;
            try
            {
                int res = 0;
                // Keys are tried in order; the first one that differs decides, and later keys only
                // break ties.
                for (int i = 0; i < property.length; i++)
                {
                    val1 = (Comparable) PropertyUtils.getProperty(o1, property[i]);
                    val2 = (Comparable) PropertyUtils.getProperty(o2, property[i]);

                    // A null value sorts before any non-null value in ascending order, and two
                    // nulls are equal: null against "A" gives -1, which becomes 1 for a descending
                    // key.
                    if (val1 == null)
                    {
                        if (val2 != null)
                        {
                            res = -1;
                        }
                        else
                        {
                            res = 0;
                        }
                    }
                    else if (val2 == null)
                    {
                        res = 1;
                    }
                    else
                    {
                        res = val1.compareTo(val2);
                    }
                    // Results are clamped to -1, 0 or 1 before negation, so a compareTo returning
                    // Integer.MIN_VALUE cannot overflow when negated for a descending key.
                    if (res > 0)
                    {
                        res = 1;
                    }
                    if (res < 0)
                    {
                        res = -1;
                    }
                    if (!asc[i])
                        res = -res;
                    if (res != 0)
                    {
                        return res;
                    }
                }
                // Reached only when every key compared equal, so res is 0; an empty property array
                // also gives 0.
                return res;
            }
            catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException ex)
            {
                // A property that cannot be read makes the pair compare as equal instead of
                // stopping the sort.
                System.out.println("Exception sorting " + o1.getClass() + " " + property + " : " + val1 + " | " + val2);
                return 0;
            }
        }
    }

    /**
     * A date equal to the ABS maximum date, as judged by ABSUtil.compareSQLDates, is shown as an
     * empty string; any other date is formatted with the locale's date pattern.
     */
    public static String formatDate(Locale locale, Date date)
    {
        if (ABSUtil.compareSQLDates(date, ABSUtil.getABSMaxDate()) == 0)
        {
            return "";
        }
        return getDateFormat(locale).format(date);
    }

    /**
     * A new SimpleDateFormat is built on each call, so callers never share one, since the class is
     * not thread-safe. The date and time patterns come from ABSUtil for the locale and are joined
     * by one space.
     */
    public static SimpleDateFormat getDateTimeFormat(Locale locale)
    {
        return new SimpleDateFormat(ABSUtil.getDatePattern(locale) + " " + ABSUtil.getTimePattern(locale), locale);
    }

    public static SimpleDateFormat getDateFormat(Locale locale)
    {
        return new SimpleDateFormat(ABSUtil.getDatePattern(locale), locale);
    }

    public static SimpleDateFormat getTimeFormat(Locale locale)
    {
        return new SimpleDateFormat(ABSUtil.getTimePattern(locale), locale);
    }

    /**
     * Here a null or blank string is not accepted as valid.
     */
    public static boolean isValidDate(String dateStr)
	  {
		return isValidDate(dateStr, false);
	  }

    /**
     * Validation is a round trip: the text is parsed with DATE_PATTERN, formatted back and must
     * equal the input exactly. A lenient parse turns month 13 into January of the next year, but
     * the formatted text then differs, so it fails. Null input when not allowed throws inside the
     * try and yields false.
     */
    public static boolean isValidDate(String dateStr, boolean emptyAllowed)
	  {
		if (emptyAllowed && (dateStr == null || "".equals(dateStr.trim())))
	    {
	        return true;
	    }
	    boolean isValid;
	    SimpleDateFormat DATE_FORMAT;
	    try
	    {
	      DATE_FORMAT = new SimpleDateFormat(DATE_PATTERN);
	      String formattedDate = DATE_FORMAT.format(DATE_FORMAT.parse(dateStr));
	      isValid = formattedDate.equals(dateStr);
	    }
	    catch (Exception e)
	    {
	      isValid = false;
	    }
	    return isValid;
	  }

    /**
     * Cuts each object's descriptions down to one: the one for lang, else the one for basicLang,
     * else a new DescriptionObject built with 'X', a null language and the named property's value.
     * The list is changed in place and the same instance is returned; a null list gives a new
     * empty list. Every element must be a PersistentObjectDesc or the cast fails.
     */
    public static ArrayList prepareMLCollection(ArrayList collection, Language lang, Language basicLang, String property)
	{
		if (collection == null) return new ArrayList();

		Iterator it = collection.iterator();
		while  (it.hasNext())
		{
			PersistentObjectDesc podesc = (PersistentObjectDesc) it.next();

			DescriptionObject dobj = podesc.getDescription(lang);
			if (dobj == null) dobj = podesc.getDescription(basicLang);
			// Existing descriptions are cleared before the chosen one is added back, so an object
			// with no match and no property ends with none.
			podesc.setAllDescriptions(new ArrayList());
			if (dobj == null && property != null)
	 		{
				try
				{
					// A property that cannot be read, or is not a String, is caught below and
					// leaves dobj null, so nothing is added.
					String str = (String) PropertyUtils.getProperty(podesc, property);
					dobj = new DescriptionObject('X', null, str);
				}
				catch(Exception e){}
	 		}
	 		if (dobj != null) podesc.addDescription(dobj);
 		}

		return collection;
	}

    /**
     * Single-object form of prepareMLCollection, with one difference: a description found by
     * language has its language cleared before being added back, while the collection form keeps
     * it.
     */
    public static void prepareMLDescription(PersistentObjectDesc podesc, Language lang, Language basicLang, String property)
	{
		DescriptionObject dobj = podesc.getDescription(lang);
		if (dobj == null) dobj = podesc.getDescription(basicLang);
		podesc.setAllDescriptions(new ArrayList());
		if (dobj != null)
		{
			// The kept description is no longer bound to a language.
			dobj.setLanguage(null);
		}
		else if (property != null)
		{
			try
			{
				String str = (String) PropertyUtils.getProperty(podesc, property);
				dobj = new DescriptionObject('X', null, str);
			}
			catch(Exception e){}
		}
 		if (dobj != null) podesc.addDescription(dobj);
	}



	/**
	 * Rewrites the report's SQL into a count query and runs it on the app server. The result is
	 * true whenever that query runs, whatever the count. Only ReportServerConnectionException
	 * becomes a FacesMessage with false; any other exception, SQL failures included, reaches the
	 * caller.
	 */
	public static boolean allowReportPreview(FacesContext facesContext, ReportEngineNew ren) throws Exception
	{
		try
		{
			String sqlStatement = PrintingEngineManager.getInstance().getSQL(ren);
			Logger.log("SQL Report1=" + sqlStatement);
			// Each '+' between quotes becomes a blank, so 'A'+'B' turns into 'A' 'B'. indexOf is
			// run again on the new string after every splice.
			int index = sqlStatement.indexOf("'+'");
			while (index != -1)
			{
				sqlStatement = sqlStatement.substring(0,index)+"' '"+sqlStatement.substring(index+3);
				index = sqlStatement.indexOf("'+'");
			}
			// Braces become spaces and the fn UCASE and fn YEAR forms become UPPER and YEAR, so
			// {fn UCASE(x)} ends up as " UPPER(x) ".
			while (sqlStatement.indexOf('{')!=-1)
			{
				sqlStatement = sqlStatement.replace('{',' ');
			}
			sqlStatement = sqlStatement.replaceAll("fn UCASE", "UPPER");
			sqlStatement = sqlStatement.replaceAll("fn YEAR", "YEAR");
			while (sqlStatement.indexOf('}')!=-1)
			{
				sqlStatement = sqlStatement.replace('}',' ');
			}
			Logger.log("SQL Report2=" + sqlStatement);

            // Line breaks are flattened so that the " from " search below also finds a FROM that
            // starts a new line.
            sqlStatement = sqlStatement.replaceAll("\r\n", " ");
            sqlStatement = sqlStatement.replaceAll("\r", " ");
            sqlStatement = sqlStatement.replaceAll("\n", " ");

            // Everything before the first " from " (any case) is replaced by select count(*), so
            // "SELECT a, b FROM t WHERE x" becomes "select count(*) FROM t WHERE x". Without such
            // a match the statement runs unchanged.
            int idx2 = sqlStatement.toLowerCase().indexOf(" from ");
            if (idx2 > 0)
                sqlStatement = "select count(*)" + sqlStatement.substring(idx2);   

			Logger.log("SQL Processed=" + sqlStatement);
        		// Query to see if this statement has a result
        		long count = ProxyAppServer.getInstance().getAppServerMgr().getResultSqlCount(sqlStatement);
            Logger.log("SQL Result=" + count);
			// Execution is OK, so the report can be shown
        		return true;
		}
		catch(ReportServerConnectionException e)
		{
            		WEBUtilities.handleException(e.getMessage(), e, facesContext);
            		return false;
		}
	}

  	/**
  	 * Checks against a fixed set of document report file names, ignoring case; null is never a
  	 * document report.
  	 */
  	private static boolean isDocumentReport(String rptFileName)
	{
		return rptFileName != null &&
					(rptFileName.equalsIgnoreCase("Invoice.rpt") ||
					  rptFileName.equalsIgnoreCase("DirectInvoice.rpt") ||
					  rptFileName.equalsIgnoreCase("DirectInvoiceEU.rpt") ||
					  rptFileName.equalsIgnoreCase("ConsolidatedInvoice.rpt") ||
					  rptFileName.equalsIgnoreCase("WorkOrder.rpt") ||
					  rptFileName.equalsIgnoreCase("DeliveryNote.rpt") ||
					  rptFileName.equalsIgnoreCase("ConsignmentNote.rpt"));
	}

	/**
	 * Document reports never use the advanced previewer. For the rest, the WEBREPORTPREVIEWER
	 * setting decides: 2 turns it on for everyone, 1 only for a logged-on user whose own previewer
	 * value is 1, and any other value turns it off.
	 */
	public static boolean isAdvancedPreviewer(HttpSession session, ReportEngineNew ren)
  	{
  	  String rptFileName = ren.getReportFileName();
  	  if (rptFileName != null) rptFileName = rptFileName.toLowerCase();

	  if (isDocumentReport(rptFileName)) return false;
	  
      WEBUser webUser = (WEBUser) session.getAttribute("webuser");
      int ssPreviewerType = ProxyAppServer.getInstance().getIntegerSettingValue("WEBREPORTPREVIEWER");
      boolean advancedPreviewer = webUser != null && webUser.getWebReportPreviewer() == 1;
      return (ssPreviewerType == 1 && advancedPreviewer) ||
              (ssPreviewerType == 2);
    }

	/**
	 * Fills date slots in the report SQL, then runs the same count-query check; every exception
	 * reaches the caller. Unlike the FacesContext form it only rewrites fn UCASE, and each brace
	 * pair is taken as a date slot instead of being blanked out.
	 */
	public static boolean allowReportPreview(String startDate, String endDate, ReportEngineNew ren) throws Exception
	{
        String sqlStatement = PrintingEngineManager.getInstance().getSQL(ren);
        Logger.log("SQL Report1=" + sqlStatement);

        int index = sqlStatement.indexOf("'+'");
        while (index != -1)
        {
            sqlStatement = sqlStatement.substring(0,index)+"' '"+sqlStatement.substring(index+3);
            index = sqlStatement.indexOf("'+'");
        }
        sqlStatement = sqlStatement.replaceAll("fn UCASE", "UPPER");

        // Quotes in the dates are doubled so they stay inside the SQL literal
        String safeStartDate = String.valueOf(startDate).replace("'", "''");
        // A null date becomes the text "null" through String.valueOf.
        String safeEndDate = String.valueOf(endDate).replace("'", "''");

        StringBuilder sqlBuffer = new StringBuilder(sqlStatement);

        int startPosition = 0, endPosition = 0;
        startPosition = sqlStatement.indexOf('{');
        endPosition = sqlStatement.indexOf('}');

        // Brace pairs are filled in turn with the start date and then the end date, each as
        // to_date('…', 'yyyy-mm-dd'). So "d >= {a} and d <= {b}" gets the start date in the first
        // slot and the end date in the second, and a third pair would get the start date again.
        // The first '}' must come after the first '{', or the replace throws.
        while (startPosition != -1)
        {
            startPosition = sqlStatement.indexOf('{');
            endPosition = sqlStatement.indexOf('}');
            if (startPosition != -1)
            {
                sqlBuffer.replace(startPosition, endPosition + 1, "to_date('" + safeStartDate + "', 'yyyy-mm-dd')");
            }
            sqlStatement = sqlBuffer.toString();

            startPosition = sqlStatement.indexOf('{');
            endPosition = sqlStatement.indexOf('}');
            if (startPosition != -1)
            {
                sqlBuffer.replace(startPosition, endPosition + 1, "to_date('" + safeEndDate +"', 'yyyy-mm-dd')");
            }
            sqlStatement = sqlBuffer.toString();

        }

        Logger.log("SQL Report2=" + sqlStatement);
            
            sqlStatement = sqlStatement.replaceAll("\r\n", " ");
            sqlStatement = sqlStatement.replaceAll("\r", " ");
            sqlStatement = sqlStatement.replaceAll("\n", " ");

            // Same count-query rewrite as in the FacesContext form.
            int idx2 = sqlStatement.toLowerCase().indexOf(" from ");
            if (idx2 > 0)
                sqlStatement = "select count(*)" + sqlStatement.substring(idx2); 

        Logger.log("SQL Processed=" + sqlStatement);
        long count = ProxyAppServer.getInstance().getAppServerMgr().getResultSqlCount(sqlStatement);
        Logger.log("SQL Result=" + count);
        return true;

	}

	// Turns a JSP url into its JSF view id
    public static String viewID(String url)
    {
        // Every "jsp" is removed, "jsf" is appended and each "//" is dropped, so "/pages/home.jsp"
        // gives "/pages/home.jsf"; a "jsp" elsewhere in the path is removed too.
        return url.replaceAll("jsp","").concat("jsf").replaceAll("//","");
    }

    public static void debugReportPrinting(ReportEngineNew ren)
    {
    }

    /**
     * Returns the persistent object id of the first item whose value equals code; a null or empty
     * list, or no match, gives null.
     */
    public static Object retreiveIdForAbsSelectItem(List<AbsSelectItem> collection, String code)
    {
        if (collection == null || collection.isEmpty()) return null;

        for (AbsSelectItem s : collection)
        {
            if (s.getValue() != null && s.getValue().equals(code))
            {
                return s.getPersistentObjectId();
            }
        }
        return null;
    }

    /**
     * Needs an active JSF request. getSession() creates a session when none exists, so null here
     * only means the attribute is missing.
     */
    public static Object getSessionAttribute(String attribute)
    {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();        
        
        return session.getAttribute(attribute);
    }

    /**
     * Same lookup as getSessionAttribute, and it also creates the session when none exists.
     */
    public static HttpSession getSession() {
         ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
         HttpServletRequest request = (HttpServletRequest) context.getRequest();
         return request.getSession();
    }
    
    /**
     * Only the currency code USD maps to a symbol; any other code gives an empty string. The
     * session must hold a "customer" attribute with a currency set.
     */
    public static String getCustomerCurrencySymbol() 
    {
        
       Customer customer = (Customer) getSession().getAttribute("customer");
       String currencyCode = customer.getCurrency().getCode();
        
       if ("USD".equals(currencyCode)) 
           return "$";
       
       return "";
        
     }
    
    
}
