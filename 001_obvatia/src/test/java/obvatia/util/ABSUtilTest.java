/*
 * Pins the results of the ABSUtil date, week, codec, comparison, padding and server-list helpers
 * on fixed inputs. Before each test the JVM default locale is set to Germany, so the week methods
 * without a locale follow ISO rules: Monday first, and week 1 holds the first Thursday. The
 * default is saved before each test and restored after it, because it is shared by the whole JVM.
 * The US cases pass their locale explicitly and do not depend on that default.
 */
package obvatia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ABSUtilTest {

    private Locale savedLocale;

    @Before
    public void useIsoLocale() {
        savedLocale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY); // not in FirstDayOfWeekNonISO: ISO weeks
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(savedLocale);
    }

    @Test
    public void isoWeeksAcrossYearEnd() {
        // 2020 began on a Wednesday and is a leap year, so it has an ISO week 53 that runs on to
        // Sunday 2021-01-03.
        assertEquals(53, ABSUtil.getWeekNumber(Date.valueOf("2020-12-31")));
        assertEquals(2020, ABSUtil.getYearNumberOfWeek(Date.valueOf("2020-12-31")));
        assertEquals(53, ABSUtil.getWeekNumber(Date.valueOf("2021-01-03")));
        assertEquals(2020, ABSUtil.getYearNumberOfWeek(Date.valueOf("2021-01-03")));
        assertEquals(1, ABSUtil.getWeekNumber(Date.valueOf("2021-01-04")));
        assertEquals(2021, ABSUtil.getYearNumberOfWeek(Date.valueOf("2021-01-04")));
        // Monday 2019-12-30 already belongs to week 1 of 2020, so the year of a week can differ
        // from the calendar year at either end.
        assertEquals(1, ABSUtil.getWeekNumber(Date.valueOf("2019-12-30")));
        assertEquals(2020, ABSUtil.getYearNumberOfWeek(Date.valueOf("2019-12-30")));

        assertEquals(53, ABSUtil.getWeeksInYear(2020));
        assertEquals(52, ABSUtil.getWeeksInYear(2021));
        // 2015 began on a Thursday, which also gives 53 weeks; 2021 began on a Friday and has 52.
        assertEquals(53, ABSUtil.getWeeksInYear(2015));
    }

    @Test
    public void nonIsoCountryUsesItsOwnWeekRules() {
        // US: weeks start on Sunday, week 1 holds January 1st
        assertEquals(1, ABSUtil.getWeekNumber(Date.valueOf("2020-12-31"), Locale.US));
        // Sunday 27 December to Saturday 2 January holds January 1st, so 2020-12-31 counts in
        // 2021, and Sunday 2021-01-03 opens week 2.
        assertEquals(2021, ABSUtil.getYearNumberOfWeek(Date.valueOf("2020-12-31"), Locale.US));
        assertEquals(2, ABSUtil.getWeekNumber(Date.valueOf("2021-01-03"), Locale.US));
        assertEquals(52, ABSUtil.getWeeksInYear(2020, Locale.US));
        assertEquals(Calendar.SUNDAY, ABSCalendar.getInstance(Locale.US).getFirstDayOfWeek());
        // Without a locale the German default applies, so Monday comes first.
        assertEquals(Calendar.MONDAY, ABSCalendar.getInstance().getFirstDayOfWeek());
    }

    @Test
    public void datesFromWeeksAndWeeksInBetween() {
        // Week 53 of 2020 runs from Monday 2020-12-28 to Sunday 2021-01-03; the day argument takes
        // the Calendar day constants.
        assertEquals(Date.valueOf("2020-12-28"), ABSUtil.getDateFromYearWeekDay(2020, 53, Calendar.MONDAY));
        assertEquals(Date.valueOf("2021-01-03"), ABSUtil.getDateFromYearWeekDay(2020, 53, Calendar.SUNDAY));
        assertEquals(Date.valueOf("2021-01-04"), ABSUtil.getDateFromYearWeekDay(2021, 1, Calendar.MONDAY));
        // day 0 = the day before SUNDAY = Saturday (first day of week - 1 for Sunday-first callers)
        assertEquals(Date.valueOf("2021-01-02"), ABSUtil.getDateFromYearWeekDay(2020, 53, 0));

        // Weeks are counted inclusively: 52 and 53 of 2020 plus 1 and 2 of 2021 make 4, and a week
        // with itself makes 1.
        assertEquals(4, ABSUtil.getNoWeeksInBetween(2020, 52, 2021, 2));
        assertEquals(1, ABSUtil.getNoWeeksInBetween(2021, 10, 2021, 10));
    }

    @Test
    public void daysOfWeekAndDateArithmetic() {
        // ABS numbering runs from Monday 1 to Sunday 7, unlike Calendar, where Sunday is 1 and
        // Monday is 2.
        assertEquals(7, ABSUtil.getABSDayOfWeek(Date.valueOf("2021-01-03"))); // Sunday
        assertEquals(1, ABSUtil.getABSDayOfWeek(Date.valueOf("2021-01-04"))); // Monday
        assertEquals(Calendar.MONDAY, ABSUtil.fromABSToJavaDayOfWeek(1));
        assertEquals(Calendar.SUNDAY, ABSUtil.fromABSToJavaDayOfWeek(7));
        // The result is strictly after the date, so asking for Monday from Monday 2021-01-04 jumps
        // a full week.
        assertEquals(Date.valueOf("2021-01-11"), ABSUtil.getNextDayAfterDate(Date.valueOf("2021-01-04"), Calendar.MONDAY));
        assertEquals(Date.valueOf("2021-01-10"), ABSUtil.getNextDayAfterDate(Date.valueOf("2021-01-04"), Calendar.SUNDAY));

        // Adding a month to January 31st ends on the last day of February, here the 29th of the
        // leap year 2020.
        assertEquals(Date.valueOf("2020-02-29"), ABSUtil.getDatePlusMonths(Date.valueOf("2020-01-31"), 1));
        assertEquals(Date.valueOf("2021-01-01"), ABSUtil.getDatePlusDays(Date.valueOf("2020-12-31"), 1));
        assertEquals(Date.valueOf("2020-12-10"), ABSUtil.getDatePlusWeeks(Date.valueOf("2020-12-31"), -3));
        // The month is zero-based as in Calendar; the milliseconds are compared, so the result
        // must be local midnight, like Date.valueOf.
        assertEquals(Date.valueOf("2021-01-01").getTime(), ABSUtil.getDateFromYearMonthDay(2021, 0, 1).getTime());
    }

    @Test
    public void longCodecsRoundTrip() {
        // Dates are coded as the decimal digits yyyyMMdd, and null and 0 map to each other.
        assertEquals(20201231L, ABSUtil.fromDateToLong(Date.valueOf("2020-12-31")));
        assertEquals(Date.valueOf("2020-12-31"), ABSUtil.fromLongToDate(20201231L));
        assertEquals(99991231L, ABSUtil.fromDateToLong(ABSUtil.getABSMaxDate()));
        assertEquals(0L, ABSUtil.fromDateToLong(null));
        assertNull(ABSUtil.fromLongToDate(0L));

        // Times are coded as HHmmss, so the leading zero of 08 vanishes: 80530.
        assertEquals(80530L, ABSUtil.fromTimeToLong(Time.valueOf("08:05:30")));
        // Both midnight and null round-trip, so the two must encode to different values.
        assertEquals(Time.valueOf("00:00:00"), ABSUtil.fromLongToTime(ABSUtil.fromTimeToLong(Time.valueOf("00:00:00"))));
        assertNull(ABSUtil.fromLongToTime(ABSUtil.fromTimeToLong(null)));

        Timestamp ts = Timestamp.valueOf("2020-12-31 23:59:59.123");
        // Timestamps are coded as yyyyMMddHHmmss, so the .123 milliseconds are dropped and do not
        // come back.
        assertEquals(20201231235959L, ABSUtil.fromTimestampToLong(ts));
        assertEquals(Timestamp.valueOf("2020-12-31 23:59:59"), ABSUtil.fromLongToTimestamp(ABSUtil.fromTimestampToLong(ts)));
        assertNull(ABSUtil.fromLongToTimestamp(ABSUtil.fromTimestampToLong(null)));

        LocalDateTime ldt = LocalDateTime.of(2021, 1, 3, 7, 8, 9);
        assertEquals(20210103070809L, ABSUtil.fromLocalDateTimeToLong(ldt));
        assertEquals(ldt, ABSUtil.fromLongToLocalDateTime(ABSUtil.fromLocalDateTimeToLong(ldt)));
    }

    @Test
    public void comparingIgnoresWhatTheCodecsDrop() {
        Timestamp morning = Timestamp.valueOf("2021-01-03 08:00:00.100");
        Timestamp evening = Timestamp.valueOf("2021-01-03 20:00:00");
        // Only the day counts, so 08:00 and 20:00 on one date compare equal; results are -1, 0 or
        // 1.
        assertEquals(0, ABSUtil.compareSQLDates(morning, evening));
        assertEquals(-1, ABSUtil.compareSQLDates(Date.valueOf("2021-01-02"), evening));
        // Only whole seconds count, so .100 and .900 within the same second are equal.
        assertEquals(0, ABSUtil.compareTimestampsBySeconds(morning, Timestamp.valueOf("2021-01-03 08:00:00.900")));
        // With true the time of day decides; with false only the date is compared.
        assertEquals(1, ABSUtil.compareTimestamps(evening, morning, true));
        assertEquals(0, ABSUtil.compareTimestamps(evening, morning, false));
        assertEquals(-1, ABSUtil.compareTimes(Time.valueOf("08:00:00"), Time.valueOf("08:00:01")));
    }

    @Test
    public void padding() {
        assertEquals("00042", ABSUtil.LeftPad("42", 5, '0'));
        // LeftPad never shortens: a longer string is returned whole.
        assertEquals("123456", ABSUtil.LeftPad("123456", 3, '0'));
        assertEquals("...", ABSUtil.LeftPad("", 3, '.'));
        assertEquals("ab   ", ABSUtil.rightPad("ab", 5, ' '));
        assertEquals("1234", ABSUtil.rightPadAndTrim("123456789", 4, ' '));
        assertEquals("12**", ABSUtil.rightPadAndTrim("12", 4, '*'));
        assertEquals("ab  ", ABSUtil.getFixLengthString("ab", 4));
        assertEquals("abcd", ABSUtil.getFixLengthString("abcdef", 4));
    }

    @Test
    public void parseAvailableServers() {
        // Entries without a port get the given default port, or 1099 when that is null or empty.
        assertServers(ABSUtil.parseAvailableServers("appsrv:2099", null), "appsrv:2099");
        assertServers(ABSUtil.parseAvailableServers("appsrv", null), "appsrv:1099");
        assertServers(ABSUtil.parseAvailableServers("appsrv", ""), "appsrv:1099");
        assertServers(ABSUtil.parseAvailableServers("appsrv", "1100"), "appsrv:1100");
        // Commas and semicolons both separate entries, and spaces around them are dropped. A
        // repeated entry is kept once, in first-seen order.
        assertServers(ABSUtil.parseAvailableServers("a:1098, b;c:1100,a:1098", null), "a:1098", "b:1099", "c:1100");
        // An entry whose port is not a number is left out, and the rest are kept.
        assertServers(ABSUtil.parseAvailableServers("bad:port;good", null), "good:1099");
        assertTrue(ABSUtil.parseAvailableServers(null, "1099").isEmpty());
    }

    private static void assertServers(ArrayList<ServerConfiguration> servers, String... expected) {
        assertEquals(expected.length, servers.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], servers.get(i).getNSServer() + ":" + servers.get(i).getNSPort());
        }
    }
}
