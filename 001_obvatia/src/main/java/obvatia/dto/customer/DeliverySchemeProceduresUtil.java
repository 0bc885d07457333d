/*
 * Works out delivery weeks and dates for a scheme that repeats every frequency weeks, shifted by
 * an offset. The schedule is anchored on a reference week and year fetched once from the
 * application server and held in static fields. Week lists are cached per year, frequency and
 * offset, and the whole cache is dropped when the JVM default locale changes. getFirstVisitedDate
 * searches that cache for the first delivery week at or after a starting date. The locale helpers
 * switch the default locale to the customer's locale and back.
 */
package obvatia.dto.customer;

import obvatia.bl.customer.DeliveryScheme;
import obvatia.bl.session.IAppServerCommon;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSUtil;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class DeliverySchemeProceduresUtil {

	/**
	 * Both values are shared by every caller in the JVM; 0 means not yet fetched, so the server is
	 * asked again.
	 */
	public static int referenceWeek;
	public static int referenceYear;

	/**
	 * The default locale the cache was built under; null forces a rebuild on first use.
	 */
	public static Locale DELIVERY_WEEKS_FOR_YEAR_LOCALE = null;
	// cache of delivery weeks per year/frequency/offset, reset when the default locale changes
	public static HashMap DELIVERY_WEEKS_FOR_YEAR = new HashMap();

	static {
		referenceWeek = 0;
		referenceYear = 0;
	}

/**
 * Returns the delivery date in the first delivery week that is not before startingDate, or null.
 * Example: with the delivery day on Wednesday and a Friday start in week 10, the search begins at
 * week 11, and weeks [3,7,11,15] give Wednesday of week 11.
 */
public static Date getFirstVisitedDate(IAppServerCommon appServer, Integer deliveryDayNumber, DeliveryScheme deliveryScheme, java.util.Date startingDate) {
	int startingDay = ABSUtil.getABSDayOfWeek(startingDate);
	int startingWeek = ABSUtil.getWeekNumber(startingDate);
	int startingYear = ABSUtil.getYearNumberOfWeek(startingDate);
	int comparingWeek = 0;
	int comparingYear = 0;
	if (ABSUtil.compareSQLDates(
			ABSUtil.getDateFromYearWeekDay(
					startingYear,
					startingWeek,
					ABSUtil.fromABSToJavaDayOfWeek(startingDay)),
			ABSUtil.getDateFromYearWeekDay(
					startingYear,
					startingWeek,
					ABSUtil.fromABSToJavaDayOfWeek(deliveryDayNumber)
			)
	) > 0)
		comparingWeek = startingWeek+1; // the starting day is after the delivery day of the week
	else
		comparingWeek = startingWeek; // the starting day is not after the delivery day of the week

	// Past the last week of the year, the search wraps to week 1 of the next year.
	if (comparingWeek > ABSUtil.getWeeksInYear(startingYear)) {
		comparingWeek = 1;
		comparingYear = startingYear + 1;
	} else {
		comparingYear = startingYear;
	}
	ArrayList deliveryWeeks = getDeliveryWeeksForYear(appServer, comparingYear, deliveryScheme.getFrequency(), deliveryScheme.getOffsetWeek());
	// At most two further years are tried in total, one for an empty list and one for no remaining
	// week.
	if (deliveryWeeks == null || deliveryWeeks.isEmpty()) { // try for the next year
		comparingYear++;
		comparingWeek = 1;
		deliveryWeeks = getDeliveryWeeksForYear(appServer, comparingYear, deliveryScheme.getFrequency(), deliveryScheme.getOffsetWeek());
	}
	int nextDeliveryWeek = getDeliveryWeek(deliveryWeeks,comparingWeek);
	if (nextDeliveryWeek == 0) { // try in the next year
		comparingYear++;
		comparingWeek = 1;
		deliveryWeeks = getDeliveryWeeksForYear(appServer, comparingYear, deliveryScheme.getFrequency(), deliveryScheme.getOffsetWeek());
		nextDeliveryWeek = getDeliveryWeek(deliveryWeeks,comparingWeek);
	}
	if (nextDeliveryWeek > 0) {
		// construct the date with year/week/day
		Calendar resultCalendar = ABSCalendar.getInstance();
		// Year, week and day are set on a calendar in the current default locale, so the result
		// follows that locale's week rules.
		resultCalendar.set(Calendar.YEAR,comparingYear);
		resultCalendar.set(Calendar.WEEK_OF_YEAR, nextDeliveryWeek);
		resultCalendar.set(Calendar.DAY_OF_WEEK,ABSUtil.fromABSToJavaDayOfWeek(deliveryDayNumber));
		return new Date(resultCalendar.getTime().getTime());
	} else
		return null;
}

/**
 * Expects an ascending list and returns the first week at or after the given week. 0 means none,
 * which is safe because week numbers start at 1.
 */
private static int getDeliveryWeek(ArrayList delWeeks, int week) {
	if ((delWeeks != null) && (!delWeeks.isEmpty())) {
		Iterator itw = delWeeks.iterator();
		while (itw.hasNext()) {
			int weekno = ((Integer)itw.next()).intValue();
			if (weekno >= week)
				return weekno;
		}
	}
	return 0;
}

public static ArrayList getDeliveryWeeksForYear(IAppServerCommon appServer, int year, int frequency, int offset) {
	// The key joins year, frequency and offset with underscores.
	String key = year + "_" + frequency + "_" + offset;
	if (DELIVERY_WEEKS_FOR_YEAR_LOCALE == null || !DELIVERY_WEEKS_FOR_YEAR_LOCALE.equals(Locale.getDefault())) {
		DELIVERY_WEEKS_FOR_YEAR = new HashMap();
		DELIVERY_WEEKS_FOR_YEAR_LOCALE = Locale.getDefault();
	}
	ArrayList cachelist = (ArrayList)DELIVERY_WEEKS_FOR_YEAR.get(key);
	if (cachelist != null) {
		// Hands out a shallow copy, so callers cannot change the cached list.
		return (ArrayList)cachelist.clone();
	}

	int firstWeek = getFirstDeliveryWeekForYear(appServer, year, frequency, offset);
	int w = ABSUtil.getWeeksInYear(year);

	int currentDelWeek = firstWeek;
	ArrayList delWeeks = new ArrayList();
	// Steps back from the first week by frequency and inserts each week at the front, which keeps
	// the list ascending. Example: first week 5, frequency 4 and 52 weeks give [1,5,9,...,49].
	int wb = firstWeek-frequency;
	while (wb > 0) {
		delWeeks.add(0, Integer.valueOf(wb));
		wb -= frequency;
	}
	delWeeks.add(Integer.valueOf(currentDelWeek));
	while (currentDelWeek <= w) {
		currentDelWeek += frequency;
		if (currentDelWeek <= w)
			delWeeks.add(Integer.valueOf(currentDelWeek));
	}

	DELIVERY_WEEKS_FOR_YEAR.put(key,delWeeks);
	return (ArrayList)delWeeks.clone();
}

/**
 *
 * @param appServer IAppServerCommon
 * @param year int
 * @param frequency int
 * @param offset int
 * @return int week of year when the first delivery takes place
 */
public static int getFirstDeliveryWeekForYear(IAppServerCommon appServer, int year, int frequency, int offset) {
	// Starts from reference week plus offset and carries the pattern year by year. Going forward,
	// the new first week is frequency minus (weeks minus first) mod frequency: 3, frequency 4 and
	// 52 weeks give 4 - 49%4 = 3. Going backward, the last week of the previous year is found
	// first, and a remainder of 0 maps to frequency.
	int firstWeek = getReferenceWeek(appServer) + offset;
	int refferenceYear = getReferenceYear(appServer);
	int currentYear = refferenceYear;
	if (year >= refferenceYear) {
		boolean first = true;
		while (currentYear < year) {
			//number of weeks this year
			int w = ABSUtil.getWeeksInYear(currentYear);
			int a = (w-firstWeek)%frequency;
			firstWeek = frequency-a;
			currentYear++;
		}
	}
	else {
		while (currentYear > year) {
			currentYear--;
			int w = ABSUtil.getWeeksInYear(currentYear);
			int lastWeek = w - (frequency - firstWeek);
			firstWeek = lastWeek%frequency;
			if (firstWeek == 0)
				firstWeek = frequency;
		}
	}
	return firstWeek;
}

public static int getReferenceWeek(IAppServerCommon appServer) {
	// A fetched value is reused. Any exception, including a NullPointerException from a null
	// appServer, leaves 0, so the next call retries.
	if (referenceWeek > 0)
		return referenceWeek;
	try {
		referenceWeek = appServer.getReferenceWeek();
	} catch (Exception npe) {
		referenceWeek = 0;
	}
	return referenceWeek;
}

public static int getReferenceYear(IAppServerCommon appServer) {
	if (referenceYear > 0)
		return referenceYear;
	try {
		referenceYear = appServer.getReferenceYear();
	} catch (Exception npe) {
		referenceYear = 0;
	}
	return referenceYear;
}

/**
 * Changes the default locale for the whole JVM, which also clears the delivery-week cache on its
 * next use. If fetching or setting the customer locale throws, for example
 * Locale.setDefault(null), the previous locale is put back. The returned locale is meant for
 * restoreCurrentClientLocale.
 */
public static Locale preserveCurrentClientLocale(IAppServerCommon appServer) {
	Locale currentLocale = Locale.getDefault();
	try {
		Locale.setDefault(appServer.getCustomerLocale());
	} catch (Exception npe) {
		Locale.setDefault(currentLocale);
	}
	return currentLocale;
}

public static void restoreCurrentClientLocale(Locale currentLocale) {
	if (currentLocale != null)
		Locale.setDefault(currentLocale);
}

}
