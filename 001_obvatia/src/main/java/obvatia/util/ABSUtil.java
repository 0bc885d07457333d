package obvatia.util;

import obvatia.callback.CallbackObject;
import obvatia.proxy.RemoteInvocation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * General helper functions of ABSSolute: dates and weeks, the long encodings of dates and times
 * used when objects are written over the wire, padding, server list parsing and the status agent
 * of the web modules.
 * <p>
 * Long encodings (all in the default time zone, <code>null</code> is encoded as shown):
 * <ul>
 * <li>date: <code>yyyyMMdd</code>, e.g. 2020-12-31 = 20201231; <code>null</code> = 0</li>
 * <li>time: <code>HHmmss</code>, e.g. 08:05:30 = 80530; <code>null</code> = -1 (0 is midnight)</li>
 * <li>timestamp / LocalDateTime: <code>yyyyMMddHHmmss</code>, e.g. 20201231235959;
 * <code>null</code> = 0; milliseconds are not kept</li>
 * </ul>
 * <p>
 * Day numbers: ABS numbers the days of the week 1 = Monday ... 7 = Sunday, Java
 * ({@link Calendar#DAY_OF_WEEK}) 1 = Sunday ... 7 = Saturday.
 * Weeks follow {@link ABSCalendar} (ISO 8601 unless the country is listed in {@link FirstDayOfWeekNonISO}).
 */
public final class ABSUtil {

    private static final Logger logger = Logger.getLogger(ABSUtil.class);

    /** Port of the RMI registry of an application server when the setting names none. */
    private static final int DEFAULT_NS_PORT = 1099;

    /** Separators between the entries of a server list setting. */
    private static final Pattern SERVER_LIST_SEPARATOR = Pattern.compile("[,;\\s]+");

    private static final Pattern EMAIL_PATTERN = Pattern.compile(
            "^[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+(\\.[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+)*"
            + "@([A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?\\.)+[A-Za-z]{2,}$");

    private static final String TOKEN_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final int TOKEN_LENGTH = 32;
    private static final SecureRandom RANDOM = new SecureRandom();

    private static final long NULL_TIME = -1L;

    /** Period (ms) between two status samples of a running agent, and the delay before the first one. */
    private static final long SNMP_AGENT_PERIOD = 60000L;
    private static final long SNMP_AGENT_FIRST_DELAY = 15000L;

    /** The running status agents, one per module type. */
    private static final Map<AbsSnmpAgentType, SnmpAgentTask> SNMP_AGENTS = new ConcurrentHashMap<>();

    /**
     * The kinds of ABSSolute modules that run a status (SNMP) agent.
     */
    public enum AbsSnmpAgentType {
        WEBCLIENTX,
        ABSRESTSERVICES
    }

    private ABSUtil() {
    }

    // ------------------------------------------------------------------------------------------
    // long encodings
    // ------------------------------------------------------------------------------------------

    /**
     * @param date a date (the time part is ignored), may be <code>null</code>
     * @return the date as <code>yyyyMMdd</code>, 0 for <code>null</code>
     */
    public static long fromDateToLong(java.util.Date date) {
        if (date == null) {
            return 0L;
        }
        return encodeDate(toLocalDate(date));
    }

    /**
     * @param date a date as <code>yyyyMMdd</code>
     * @return the date, <code>null</code> for 0 or a negative value
     */
    public static java.sql.Date fromLongToDate(long date) {
        if (date <= 0) {
            return null;
        }
        return java.sql.Date.valueOf(decodeDate(date));
    }

    /**
     * @param time a time of day (the date part is ignored), may be <code>null</code>
     * @return the time as <code>HHmmss</code>, -1 for <code>null</code>
     */
    public static long fromTimeToLong(Time time) {
        if (time == null) {
            return NULL_TIME;
        }
        return encodeTime(time.toLocalTime());
    }

    /**
     * @param time a time as <code>HHmmss</code>
     * @return the time of day, <code>null</code> for a negative value
     */
    public static Time fromLongToTime(long time) {
        if (time < 0) {
            return null;
        }
        return Time.valueOf(decodeTime(time));
    }

    /**
     * @param timestamp a timestamp, may be <code>null</code>
     * @return the timestamp as <code>yyyyMMddHHmmss</code> (no milliseconds), 0 for <code>null</code>
     */
    public static long fromTimestampToLong(Timestamp timestamp) {
        if (timestamp == null) {
            return 0L;
        }
        return encodeDateTime(timestamp.toLocalDateTime());
    }

    /**
     * @param timestamp a timestamp as <code>yyyyMMddHHmmss</code>
     * @return the timestamp, <code>null</code> for 0 or a negative value
     */
    public static Timestamp fromLongToTimestamp(long timestamp) {
        if (timestamp <= 0) {
            return null;
        }
        return Timestamp.valueOf(decodeDateTime(timestamp));
    }

    /**
     * @param dateTime a date and time, may be <code>null</code>
     * @return the value as <code>yyyyMMddHHmmss</code> (no fractions of seconds), 0 for <code>null</code>
     */
    public static long fromLocalDateTimeToLong(LocalDateTime dateTime) {
        if (dateTime == null) {
            return 0L;
        }
        return encodeDateTime(dateTime);
    }

    /**
     * @param dateTime a date and time as <code>yyyyMMddHHmmss</code>
     * @return the date and time, <code>null</code> for 0 or a negative value
     */
    public static LocalDateTime fromLongToLocalDateTime(long dateTime) {
        if (dateTime <= 0) {
            return null;
        }
        return decodeDateTime(dateTime);
    }

    private static long encodeDate(LocalDate d) {
        return d.getYear() * 10000L + d.getMonthValue() * 100L + d.getDayOfMonth();
    }

    private static long encodeTime(LocalTime t) {
        return t.getHour() * 10000L + t.getMinute() * 100L + t.getSecond();
    }

    private static long encodeDateTime(LocalDateTime dt) {
        return encodeDate(dt.toLocalDate()) * 1000000L + encodeTime(dt.toLocalTime());
    }

    private static LocalDate decodeDate(long v) {
        return LocalDate.of((int) (v / 10000L), (int) (v / 100L % 100L), (int) (v % 100L));
    }

    private static LocalTime decodeTime(long v) {
        return LocalTime.of((int) (v / 10000L), (int) (v / 100L % 100L), (int) (v % 100L));
    }

    private static LocalDateTime decodeDateTime(long v) {
        return LocalDateTime.of(decodeDate(v / 1000000L), decodeTime(v % 1000000L));
    }

    private static LocalDate toLocalDate(java.util.Date date) {
        // java.sql.Date does not support toInstant(), getTime() works for every Date
        return Instant.ofEpochMilli(date.getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    // ------------------------------------------------------------------------------------------
    // comparing
    // ------------------------------------------------------------------------------------------

    /**
     * Compares two dates on their day only (the time part is ignored).
     * A <code>null</code> date comes before any date.
     *
     * @return -1, 0 or 1 when date1 is before, on the same day as, or after date2
     */
    public static int compareSQLDates(java.util.Date date1, java.util.Date date2) {
        return Long.compare(fromDateToLong(date1), fromDateToLong(date2));
    }

    /**
     * Compares two timestamps to the second (milliseconds are ignored).
     * A <code>null</code> timestamp comes before any timestamp.
     *
     * @return -1, 0 or 1
     */
    public static int compareTimestampsBySeconds(Timestamp ts1, Timestamp ts2) {
        if (ts1 == null || ts2 == null) {
            return compareNulls(ts1, ts2);
        }
        return Long.compare(Math.floorDiv(ts1.getTime(), 1000L), Math.floorDiv(ts2.getTime(), 1000L));
    }

    /**
     * Compares two timestamps. A <code>null</code> timestamp comes before any timestamp.
     *
     * @param compareTime <code>true</code> compares the full timestamps (to the nanosecond),
     *                    <code>false</code> compares their days only
     * @return -1, 0 or 1
     */
    public static int compareTimestamps(Timestamp ts1, Timestamp ts2, boolean compareTime) {
        if (!compareTime) {
            return compareSQLDates(ts1, ts2);
        }
        if (ts1 == null || ts2 == null) {
            return compareNulls(ts1, ts2);
        }
        return Integer.signum(ts1.compareTo(ts2));
    }

    /**
     * Compares two times on their time of day, to the second (the date part is ignored).
     * A <code>null</code> time comes before any time.
     *
     * @return -1, 0 or 1
     */
    public static int compareTimes(Time time1, Time time2) {
        return Long.compare(fromTimeToLong(time1), fromTimeToLong(time2));
    }

    private static int compareNulls(Object o1, Object o2) {
        if (o1 == null) {
            return (o2 == null) ? 0 : -1;
        }
        return 1;
    }

    /**
     * @return <code>true</code> if today lies within [dateActive, dateInactive], both days included;
     *         a <code>null</code> bound is open
     */
    public static boolean isActive(java.util.Date dateActive, java.util.Date dateInactive) {
        long today = encodeDate(LocalDate.now());
        return (dateActive == null || fromDateToLong(dateActive) <= today)
                && (dateInactive == null || today <= fromDateToLong(dateInactive));
    }

    // ------------------------------------------------------------------------------------------
    // dates
    // ------------------------------------------------------------------------------------------

    /**
     * @return the date ABS uses for "no end": 9999-12-31
     */
    public static java.sql.Date getABSMaxDate() {
        return java.sql.Date.valueOf(LocalDate.of(9999, 12, 31));
    }

    /**
     * @return the date ABS uses for "no start": 1900-01-01
     */
    public static java.sql.Date getABSMinDate() {
        return java.sql.Date.valueOf(LocalDate.of(1900, 1, 1));
    }

    /**
     * @return today, without time part
     */
    public static java.sql.Date getTruncSysdate() {
        return java.sql.Date.valueOf(LocalDate.now());
    }

    /**
     * @return the date plus (or minus, for a negative number) the given number of days, <code>null</code> for no date
     */
    public static java.sql.Date getDatePlusDays(java.util.Date date, int days) {
        return (date == null) ? null : java.sql.Date.valueOf(toLocalDate(date).plusDays(days));
    }

    /**
     * @return the date plus (or minus) the given number of weeks, <code>null</code> for no date
     */
    public static java.sql.Date getDatePlusWeeks(java.util.Date date, int weeks) {
        return (date == null) ? null : java.sql.Date.valueOf(toLocalDate(date).plusWeeks(weeks));
    }

    /**
     * Adds months; the day is cut to the last day of a shorter month (Jan 31 + 1 month = Feb 28/29).
     *
     * @return the date plus (or minus) the given number of months, <code>null</code> for no date
     */
    public static java.sql.Date getDatePlusMonths(java.util.Date date, int months) {
        return (date == null) ? null : java.sql.Date.valueOf(toLocalDate(date).plusMonths(months));
    }

    /**
     * @param date           the date to start from
     * @param javaDayOfWeek  the wanted day, as {@link Calendar#DAY_OF_WEEK} (1 = Sunday ... 7 = Saturday)
     * @return the first date strictly after the given date that falls on the wanted day of the week
     */
    public static java.sql.Date getNextDayAfterDate(java.util.Date date, int javaDayOfWeek) {
        LocalDate d = toLocalDate(date);
        int wanted = fromJavaToABSDayOfWeek(javaDayOfWeek);
        int days = Math.floorMod(wanted - d.getDayOfWeek().getValue(), 7);
        return java.sql.Date.valueOf(d.plusDays(days == 0 ? 7 : days));
    }

    /**
     * @param year  the year
     * @param month the month, 0-based as {@link Calendar#MONTH} (0 = January)
     * @param day   the day of the month
     * @return that date at midnight; out-of-range values roll over (month 12 = January of the next year)
     */
    public static java.util.Date getDateFromYearMonthDay(int year, int month, int day) {
        GregorianCalendar cal = new GregorianCalendar();
        cal.clear();
        cal.set(year, month, day);
        return cal.getTime();
    }

    /**
     * @return the (calendar) year of the date, 0 for no date
     */
    public static int getYearNumber(java.util.Date date) {
        return (date == null) ? 0 : toLocalDate(date).getYear();
    }

    /**
     * @return the month of the date, 1 = January ... 12 = December, 0 for no date
     */
    public static int getMonthNumber(java.util.Date date, Locale locale) {
        if (date == null) {
            return 0;
        }
        Calendar cal = ABSCalendar.getInstance(locale);
        cal.setTime(date);
        return cal.get(Calendar.MONTH) + 1;
    }

    /**
     * @return the day of the month of the date, 0 for no date
     */
    public static int getDayOfMonth(java.util.Date date) {
        return (date == null) ? 0 : toLocalDate(date).getDayOfMonth();
    }

    // ------------------------------------------------------------------------------------------
    // days of the week
    // ------------------------------------------------------------------------------------------

    /**
     * @param absDayOfWeek an ABS day number, 1 = Monday ... 7 = Sunday
     * @return the {@link Calendar#DAY_OF_WEEK} of that day, 1 = Sunday ... 7 = Saturday
     */
    public static int fromABSToJavaDayOfWeek(int absDayOfWeek) {
        return Math.floorMod(absDayOfWeek, 7) + 1;
    }

    private static int fromJavaToABSDayOfWeek(int javaDayOfWeek) {
        return Math.floorMod(javaDayOfWeek - 2, 7) + 1;
    }

    /**
     * @return the ABS day number of the date, 1 = Monday ... 7 = Sunday, 0 for no date
     */
    public static int getABSDayOfWeek(java.util.Date date) {
        if (date == null) {
            return 0;
        }
        DayOfWeek dow = toLocalDate(date).getDayOfWeek();
        return dow.getValue();
    }

    // ------------------------------------------------------------------------------------------
    // weeks
    // ------------------------------------------------------------------------------------------

    /**
     * @return the week number of the date for the default locale, 0 for no date
     */
    public static int getWeekNumber(java.util.Date date) {
        return getWeekNumber(date, Locale.getDefault());
    }

    /**
     * @return the week number of the date with the week rules of the locale, 0 for no date
     */
    public static int getWeekNumber(java.util.Date date, Locale locale) {
        if (date == null) {
            return 0;
        }
        Calendar cal = ABSCalendar.getInstance(locale);
        cal.setTime(date);
        return cal.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * @return the year the week of the date belongs to (default locale); around new year
     *         this can differ from the calendar year, e.g. 2021-01-03 is in week 53 of 2020 (ISO).
     *         0 for no date
     */
    public static int getYearNumberOfWeek(java.util.Date date) {
        return getYearNumberOfWeek(date, Locale.getDefault());
    }

    /**
     * @return the year the week of the date belongs to, with the week rules of the locale, 0 for no date
     */
    public static int getYearNumberOfWeek(java.util.Date date, Locale locale) {
        if (date == null) {
            return 0;
        }
        Calendar cal = ABSCalendar.getInstance(locale);
        cal.setTime(date);
        return cal.getWeekYear();
    }

    /**
     * @return the number of weeks (52 or 53) of the week year, default locale
     */
    public static int getWeeksInYear(int year) {
        return getWeeksInYear(year, Locale.getDefault());
    }

    /**
     * @return the number of weeks (52 or 53) of the week year, with the week rules of the locale
     */
    public static int getWeeksInYear(int year, Locale locale) {
        Calendar cal = ABSCalendar.getInstance(locale);
        cal.clear();
        cal.set(year, Calendar.JULY, 1); // surely inside week year <year>
        return cal.getWeeksInWeekYear();
    }

    /**
     * Builds a date from a week (default locale rules).
     *
     * @param year          the year of the week (see {@link #getYearNumberOfWeek(java.util.Date)})
     * @param week          the week number; a number beyond the last week rolls into the next year
     * @param javaDayOfWeek the day as {@link Calendar#DAY_OF_WEEK} (1 = Sunday ... 7 = Saturday);
     *                      0 is taken as Saturday, 8 as Sunday (modulo 7)
     * @return the date of that day in that week
     */
    public static java.sql.Date getDateFromYearWeekDay(int year, int week, int javaDayOfWeek) {
        Calendar cal = ABSCalendar.getInstance();
        cal.clear();
        cal.setWeekDate(year, week, Math.floorMod(javaDayOfWeek - 1, 7) + 1);
        return new java.sql.Date(cal.getTimeInMillis());
    }

    /**
     * @return the number of weeks from week fromWeek of fromYear to week toWeek of toYear,
     *         both weeks counted (the same week gives 1); default locale rules
     */
    public static int getNoWeeksInBetween(int fromYear, int fromWeek, int toYear, int toWeek) {
        int firstDay = ABSCalendar.getInstance().getFirstDayOfWeek();
        LocalDate from = toLocalDate(getDateFromYearWeekDay(fromYear, fromWeek, firstDay));
        LocalDate to = toLocalDate(getDateFromYearWeekDay(toYear, toWeek, firstDay));
        return (int) Math.floorDiv(ChronoUnit.DAYS.between(from, to), 7L) + 1;
    }

    // ------------------------------------------------------------------------------------------
    // formatting
    // ------------------------------------------------------------------------------------------

    /**
     * @return the short date pattern of the locale with a fixed width: 2-digit day and month and
     *         a 4-digit year (e.g. <code>MM/dd/yyyy</code> for en_US, <code>dd.MM.yyyy</code> for de_DE)
     */
    public static String getDatePattern(Locale locale) {
        Locale loc = (locale != null) ? locale : Locale.getDefault();
        DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, loc);
        String pattern = (df instanceof SimpleDateFormat) ? ((SimpleDateFormat) df).toPattern() : "dd/MM/yyyy";
        return normalizePattern(pattern);
    }

    /**
     * @return the medium time pattern of the locale (with seconds) with 2-digit fields,
     *         e.g. <code>HH:mm:ss</code> for de_DE, <code>hh:mm:ss a</code> for en_US
     */
    public static String getTimePattern(Locale locale) {
        Locale loc = (locale != null) ? locale : Locale.getDefault();
        DateFormat df = DateFormat.getTimeInstance(DateFormat.MEDIUM, loc);
        String pattern = (df instanceof SimpleDateFormat) ? ((SimpleDateFormat) df).toPattern() : "HH:mm:ss";
        return normalizePattern(pattern);
    }

    /** Widens the numeric fields of a SimpleDateFormat pattern; quoted text is kept as it is. */
    private static String normalizePattern(String pattern) {
        StringBuilder sb = new StringBuilder();
        boolean inQuote = false;
        int i = 0;
        while (i < pattern.length()) {
            char c = pattern.charAt(i);
            if (c == '\'') {
                inQuote = !inQuote;
                sb.append(c);
                i++;
                continue;
            }
            if (inQuote || !((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))) {
                sb.append(c);
                i++;
                continue;
            }
            int j = i;
            while (j < pattern.length() && pattern.charAt(j) == c) {
                j++;
            }
            int len = j - i;
            if (c == 'y') {
                len = 4;
            } else if ("dMHhmskK".indexOf(c) >= 0) {
                len = Math.max(len, 2);
            }
            for (int k = 0; k < len; k++) {
                sb.append(c);
            }
            i = j;
        }
        return sb.toString();
    }

    /**
     * @return the date and time as shown in grids: date and time pattern of the default locale,
     *         an empty string for <code>null</code>
     */
    public static String formatLocalDateTimeForGrid(LocalDateTime dateTime) {
        if (dateTime == null) {
            return "";
        }
        Locale loc = Locale.getDefault();
        SimpleDateFormat sdf = new SimpleDateFormat(getDatePattern(loc) + " " + getTimePattern(loc), loc);
        return sdf.format(Timestamp.valueOf(dateTime));
    }

    /**
     * @return the current date and time as <code>yyyy-MM-dd HH:mm:ss</code>
     */
    public static String getCurrentDateTimeToString() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    // ------------------------------------------------------------------------------------------
    // strings
    // ------------------------------------------------------------------------------------------

    /**
     * Pads on the left up to the given length; a longer string is returned unchanged.
     * E.g. <code>LeftPad("42", 5, '0')</code> = "00042".
     */
    public static String LeftPad(String s, int length, char padChar) {
        String str = (s == null) ? "" : s;
        if (str.length() >= length) {
            return str;
        }
        StringBuilder sb = new StringBuilder(length);
        for (int i = str.length(); i < length; i++) {
            sb.append(padChar);
        }
        return sb.append(str).toString();
    }

    /**
     * Pads on the right up to the given length; a longer string is returned unchanged.
     */
    public static String rightPad(String s, int length, char padChar) {
        String str = (s == null) ? "" : s;
        if (str.length() >= length) {
            return str;
        }
        StringBuilder sb = new StringBuilder(length).append(str);
        while (sb.length() < length) {
            sb.append(padChar);
        }
        return sb.toString();
    }

    /**
     * Pads on the right up to the given length and cuts a longer string to that length,
     * so the result always has exactly <code>length</code> characters.
     */
    public static String rightPadAndTrim(String s, int length, char padChar) {
        String str = rightPad(s, length, padChar);
        return (str.length() > length) ? str.substring(0, Math.max(length, 0)) : str;
    }

    /**
     * @return the string padded with spaces on the right or cut, to exactly <code>length</code> characters
     */
    public static String getFixLengthString(String s, int length) {
        return rightPadAndTrim(s, length, ' ');
    }

    /**
     * Appends all strings to the builder.
     */
    public static void concatenateStringsToStringBuilder(StringBuilder sb, String... strings) {
        if (strings == null) {
            return;
        }
        for (String s : strings) {
            sb.append(s);
        }
    }

    /**
     * @return <code>true</code> for <code>null</code> or a string of blanks only
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * @return <code>true</code> for <code>null</code> or an empty collection
     */
    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    /**
     * @return <code>true</code> if the address looks like a valid e-mail address (local-part@domain.tld)
     */
    public static boolean isValidEmail(String email) {
        if (email == null) {
            return false;
        }
        return EMAIL_PATTERN.matcher(email.trim()).matches();
    }

    /**
     * @return a new random token of 32 letters and digits (secure random), e.g. for a reset-password link
     */
    public static String generateRandomAplhaNumericalToken() {
        StringBuilder sb = new StringBuilder(TOKEN_LENGTH);
        for (int i = 0; i < TOKEN_LENGTH; i++) {
            sb.append(TOKEN_CHARACTERS.charAt(RANDOM.nextInt(TOKEN_CHARACTERS.length())));
        }
        return sb.toString();
    }

    /**
     * Rounds half up to the given number of decimals.
     */
    public static double round(double value, int decimals) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The stack of the calling thread, one "at ..." line per frame.
     *
     * @param firstFrame first frame to print, 0 = the caller of this method; negative = from the caller
     * @param lastFrame  last frame to print (same numbering); negative = down to the bottom of the stack
     */
    public static String getPrintStackTrace(int firstFrame, int lastFrame) {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        int base = 1; // stack[0] is this method
        int from = base + Math.max(firstFrame, 0);
        int to = (lastFrame < 0) ? stack.length - 1 : Math.min(stack.length - 1, base + lastFrame);
        StringBuilder sb = new StringBuilder();
        for (int i = from; i <= to; i++) {
            sb.append("\tat ").append(stack[i]).append(System.lineSeparator());
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------------------------------
    // system
    // ------------------------------------------------------------------------------------------

    /**
     * @return <code>true</code> when running on Linux
     */
    public static boolean isLinuxOS() {
        return System.getProperty("os.name", "").toLowerCase(Locale.ROOT).contains("linux");
    }

    /**
     * Creates the folder (and its parents) if it does not exist yet.
     *
     * @return <code>true</code> if the folder exists afterwards
     */
    public static boolean checkFolderExists(String folder) {
        if (folder == null || folder.trim().isEmpty()) {
            return false;
        }
        File dir = new File(folder);
        if (dir.isDirectory()) {
            return true;
        }
        return dir.mkdirs() || dir.isDirectory();
    }

    /**
     * Charset name of the system setting for exported/printed label files
     * (settings EXPORTCHARSET / character set for labels):
     * 0 = ISO-8859-1 (default), 1 = UTF-8, 2 = US-ASCII, 3 = windows-1252, 4 = IBM850, 5 = IBM437.
     * An unknown value gives ISO-8859-1.
     */
    public static String getCharsetForSystemSetting(int setting) {
        switch (setting) {
            case 1:
                return StandardCharsets.UTF_8.name();
            case 2:
                return StandardCharsets.US_ASCII.name();
            case 3:
                return "windows-1252";
            case 4:
                return "IBM850";
            case 5:
                return "IBM437";
            default:
                return StandardCharsets.ISO_8859_1.name();
        }
    }

    /**
     * As {@link #getCharsetForSystemSetting(int)} for a setting value as the server returns it:
     * a number, a numeric string, or a charset name; <code>null</code> gives the default.
     */
    public static String getCharsetForSystemSetting(Object setting) {
        if (setting instanceof Number) {
            return getCharsetForSystemSetting(((Number) setting).intValue());
        }
        if (setting instanceof String) {
            String s = ((String) setting).trim();
            try {
                return getCharsetForSystemSetting(Integer.parseInt(s));
            } catch (NumberFormatException nfe) {
                try {
                    if (!s.isEmpty() && Charset.isSupported(s)) {
                        return Charset.forName(s).name();
                    }
                } catch (IllegalArgumentException iae) {
                    // illegal charset name: default below
                }
            }
        }
        return getCharsetForSystemSetting(0);
    }

    /**
     * @return <code>true</code> if one of the arguments of the invocation is a callback object
     *         of a resumable processing method (a process that can go on on another application server)
     */
    public static boolean isResumableProcessingMethod(RemoteInvocation invocation) {
        if (invocation == null || invocation.getArguments() == null) {
            return false;
        }
        for (Object arg : invocation.getArguments()) {
            if (arg instanceof CallbackObject && ((CallbackObject) arg).isResumableProcessingMethod()) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------------------------------
    // application servers
    // ------------------------------------------------------------------------------------------

    /**
     * Parses the application server setting (init parameter <code>nsServer</code>).
     * <p>
     * The setting holds one or more entries separated by commas, semicolons or blanks; an entry is
     * <code>host:port</code>, or <code>host</code> alone, which uses <code>nsPort</code>, or 1099
     * when nsPort is empty. Entries with an invalid port are skipped, and so are repeated entries.
     * E.g. <code>"srv1:1099, srv2;srv3:2099"</code> with nsPort "" gives srv1:1099, srv2:1099, srv3:2099.
     *
     * @param nsServer the server list
     * @param nsPort   the default port, may be <code>null</code> or empty
     * @return the servers in the order of the setting; empty when there is no valid entry
     */
    public static ArrayList<ServerConfiguration> parseAvailableServers(String nsServer, String nsPort) {
        ArrayList<ServerConfiguration> servers = new ArrayList<>();
        if (nsServer == null || nsServer.trim().isEmpty()) {
            return servers;
        }
        int defaultPort = DEFAULT_NS_PORT;
        if (nsPort != null && !nsPort.trim().isEmpty()) {
            int p = parsePort(nsPort.trim());
            if (p > 0) {
                defaultPort = p;
            } else {
                logger.warn("Invalid nsPort '" + nsPort + "', using " + DEFAULT_NS_PORT);
            }
        }
        for (String entry : SERVER_LIST_SEPARATOR.split(nsServer.trim())) {
            if (entry.isEmpty()) {
                continue;
            }
            String host = entry;
            int port = defaultPort;
            int colon = entry.lastIndexOf(':');
            if (colon >= 0) {
                host = entry.substring(0, colon).trim();
                String portPart = entry.substring(colon + 1).trim();
                if (!portPart.isEmpty()) {
                    port = parsePort(portPart);
                }
            }
            if (host.isEmpty() || port <= 0) {
                logger.warn("Invalid application server entry '" + entry + "' skipped");
                continue;
            }
            boolean known = false;
            for (ServerConfiguration sc : servers) {
                if (sc.getNSPort() == port && host.equalsIgnoreCase(sc.getNSServer())) {
                    known = true;
                    break;
                }
            }
            if (!known) {
                servers.add(new ServerConfiguration(host, port));
            }
        }
        return servers;
    }

    /** @return the port, or -1 if the text is not a port number (1..65535) */
    private static int parsePort(String s) {
        try {
            int p = Integer.parseInt(s);
            return (p > 0 && p <= 65535) ? p : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ------------------------------------------------------------------------------------------
    // status (SNMP) agent
    // ------------------------------------------------------------------------------------------

    /**
     * Starts the status agent of a web module. Without an SNMP library the agent samples the
     * module every minute (state, self test status) and writes the values to the status file
     * <code>&lt;path&gt;/logs/ABSSnmpAgent-&lt;type&gt;.status</code> (or &lt;path&gt; when there is no logs folder);
     * state changes are logged. A running agent of the same type is stopped first.
     *
     * @param type     the kind of module
     * @param initArgs [0] the servlet ({@link IAbsSnmpEnabledServlet}), [1] the path of the web application (String)
     * @return the timer running the agent; cancel it (after {@link #stopSNMPAgent}) to end its thread
     */
    public static Timer createAndScheduleSNMPTimer(AbsSnmpAgentType type, Object[] initArgs) {
        if (type == null) {
            throw new IllegalArgumentException("SNMP agent type missing");
        }
        if (initArgs == null || initArgs.length < 1 || !(initArgs[0] instanceof IAbsSnmpEnabledServlet)) {
            throw new IllegalArgumentException("SNMP agent " + type + ": first init argument must be the servlet");
        }
        IAbsSnmpEnabledServlet servlet = (IAbsSnmpEnabledServlet) initArgs[0];
        String path = (initArgs.length > 1 && initArgs[1] != null) ? initArgs[1].toString() : ".";
        File folder = new File(path, "logs");
        if (!folder.isDirectory()) {
            folder = new File(path);
        }
        stopSNMPAgent(type);

        Timer timer = new Timer(HealthCheckLogger.THREAD_NAME_PREFIX_FOR_SNMP + "-" + type, true);
        SnmpAgentTask task = new SnmpAgentTask(type, servlet, new File(folder, "ABSSnmpAgent-" + type + ".status"), timer);
        SNMP_AGENTS.put(type, task);
        timer.schedule(task, SNMP_AGENT_FIRST_DELAY, SNMP_AGENT_PERIOD);
        logger.info("SNMP: agent " + type + " started, status file " + task.statusFile.getPath());
        return timer;
    }

    /**
     * Stops the status agent of the given type (if running) and writes its last status as stopped.
     */
    public static void stopSNMPAgent(AbsSnmpAgentType type) {
        if (type == null) {
            return;
        }
        SnmpAgentTask task = SNMP_AGENTS.remove(type);
        if (task != null) {
            task.cancel();
            task.timer.cancel();
            task.writeStatus("STOPPED", task.lastState, task.lastSelfTestStatus);
            logger.info("SNMP: agent " + type + " stopped");
        }
    }

    /** The periodic sampling of one module. */
    private static final class SnmpAgentTask extends TimerTask {
        private final AbsSnmpAgentType type;
        private final IAbsSnmpEnabledServlet servlet;
        private final File statusFile;
        private final Timer timer;
        private final String startedAt = getCurrentDateTimeToString();
        private volatile int lastState = Integer.MIN_VALUE;
        private volatile int lastSelfTestStatus = Integer.MIN_VALUE;

        SnmpAgentTask(AbsSnmpAgentType type, IAbsSnmpEnabledServlet servlet, File statusFile, Timer timer) {
            this.type = type;
            this.servlet = servlet;
            this.statusFile = statusFile;
            this.timer = timer;
        }

        @Override
        public void run() {
            try {
                int state = servlet.getState();
                int selfTest = servlet.getSelfTestStatus();
                if (state != lastState || selfTest != lastSelfTestStatus) {
                    logger.info("SNMP: " + type + " state " + state + ", self test status " + selfTest);
                }
                lastState = state;
                lastSelfTestStatus = selfTest;
                writeStatus("RUNNING", state, selfTest);
            } catch (RuntimeException e) {
                // a failing sample must not end the timer thread
                logger.error("SNMP: agent " + type + " could not sample the module", e);
            }
        }

        synchronized void writeStatus(String agentState, int state, int selfTest) {
            StringBuilder sb = new StringBuilder();
            sb.append("agent=").append(type).append('\n');
            sb.append("agentState=").append(agentState).append('\n');
            sb.append("webServerName=").append(servlet.getWebServerName()).append('\n');
            sb.append("startedAt=").append(startedAt).append('\n');
            sb.append("sampledAt=").append(getCurrentDateTimeToString()).append('\n');
            if (state != Integer.MIN_VALUE) {
                sb.append("state=").append(state).append('\n');
                sb.append("selfTestStatus=").append(selfTest).append('\n');
            }
            try (OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(statusFile, false), StandardCharsets.UTF_8)) {
                osw.write(sb.toString());
            } catch (IOException e) {
                logger.warn("SNMP: cannot write status file " + statusFile.getPath() + ": " + e.getMessage());
            }
        }
    }
}
