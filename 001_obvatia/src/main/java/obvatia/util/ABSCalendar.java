package obvatia.util;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Factory for the calendars used by ABSSolute for all week based calculations.
 * <p>
 * ABSSolute numbers its weeks the ISO 8601 way (weeks start on Monday, week 1 is the
 * week holding the first Thursday of the year, so a year has 52 or 53 weeks and the
 * first/last days of a year can belong to a week of the neighbouring year).
 * For the countries listed in {@link FirstDayOfWeekNonISO} the week starts on the day
 * given there and week 1 is the week holding January 1st.
 * <p>
 * The calendar is always Gregorian, whatever calendar system the locale would pick
 * by default (e.g. no Buddhist or Japanese imperial calendar).
 */
public final class ABSCalendar {

    private ABSCalendar() {
    }

    /**
     * @return a calendar set to the current time, in the default time zone,
     *         with the week rules of the default locale.
     */
    public static Calendar getInstance() {
        return getInstance(Locale.getDefault());
    }

    /**
     * @param locale the locale whose country decides the week rules;
     *               <code>null</code> means the default locale.
     * @return a calendar set to the current time, in the default time zone,
     *         with the week rules of the given locale.
     */
    public static Calendar getInstance(Locale locale) {
        Locale loc = (locale != null) ? locale : Locale.getDefault();
        GregorianCalendar cal = new GregorianCalendar(loc);
        FirstDayOfWeekNonISO nonISO = findNonISOCountry(loc.getCountry());
        if (nonISO != null) {
            cal.setFirstDayOfWeek(nonISO.getFirstDayOfWeek());
            cal.setMinimalDaysInFirstWeek(1);
        } else {
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            cal.setMinimalDaysInFirstWeek(4);
        }
        return cal;
    }

    private static FirstDayOfWeekNonISO findNonISOCountry(String countryCode) {
        if (countryCode == null || countryCode.isEmpty()) {
            return null;
        }
        for (FirstDayOfWeekNonISO c : FirstDayOfWeekNonISO.values()) {
            if (c.getCountryCode().equalsIgnoreCase(countryCode)) {
                return c;
            }
        }
        return null;
    }
}
