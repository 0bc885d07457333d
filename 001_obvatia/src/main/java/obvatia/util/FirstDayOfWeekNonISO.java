/*
 * Maps a fixed set of countries, each identified by a two-letter uppercase country code, to the
 * day their week starts on, expressed as a java.util.Calendar day constant. Each constant carries
 * its code and day, read back through two getters; no method maps a code to its constant, so a
 * match has to be found by scanning values().
 */
package obvatia.util;

import java.util.Calendar;

/**
 * Only Calendar.SUNDAY, Calendar.SATURDAY and Calendar.FRIDAY appear as days, so the stored ints
 * are 1, 7 and 6 in Calendar numbering, not the java.time DayOfWeek numbering where Monday is 1.
 */
public enum FirstDayOfWeekNonISO {
    AFGHANISTAN("AF", Calendar.SATURDAY),
    ALGERIA("DZ", Calendar.SATURDAY),
    AMERICANSAMOA("AS", Calendar.SUNDAY),
    ANTIGUABARBUDA("AG", Calendar.SUNDAY),
    BAHAMAS("BS", Calendar.SUNDAY),
    BAHRAIN("BH", Calendar.SATURDAY),
    BANGLADESH("BD", Calendar.SUNDAY),
    BELIZE("BZ", Calendar.SUNDAY),
    BHUTAN("BT", Calendar.SUNDAY),
    BOTSWANA("BW", Calendar.SUNDAY),
    BRAZIL("BR", Calendar.SUNDAY),
    CAMBODIA("KH", Calendar.SUNDAY),
    CANADA("CA", Calendar.SUNDAY),    
    COLOMBIA("CO", Calendar.SUNDAY),
    DJIBOUTI("DJ", Calendar.SATURDAY),
    DOMINICA("DM", Calendar.SUNDAY),
    DOMINICANREPUBLIC("DO", Calendar.SUNDAY),
    EGYPT("EG", Calendar.SATURDAY),
    ELSALVADOR("SV", Calendar.SUNDAY),
    ETHIOPIA("ET", Calendar.SUNDAY),
    GUAM("GU", Calendar.SUNDAY),
    GUATEMALA("GT", Calendar.SUNDAY),
    HONDURAS("HN", Calendar.SUNDAY),
    HONGKONGSARCHINA("HK", Calendar.SUNDAY),
    INDIA("IN", Calendar.SUNDAY),
    INDONESIA("ID", Calendar.SUNDAY),
    IRAN("IR", Calendar.SATURDAY),
    IRAQ("IQ", Calendar.SATURDAY),
    ISRAEL("IL", Calendar.SUNDAY),
    JAMAICA("JM", Calendar.SUNDAY),
    JAPAN("JP", Calendar.SUNDAY),
    JORDAN("JO", Calendar.SATURDAY),
    KENYA("KE", Calendar.SUNDAY),
    KUWAIT("KW", Calendar.SATURDAY),
    LAOS("LA", Calendar.SUNDAY),
    LIBYA("LY", Calendar.SATURDAY),
    MACAOSARCHINA("MO", Calendar.SUNDAY),
    MALDIVES("MV", Calendar.FRIDAY),
    MALTA("MT", Calendar.SUNDAY),
    MARSHALLISLANDS("MH", Calendar.SUNDAY),
    MEXICO("MX", Calendar.SUNDAY),
    MOZAMBIQUE("MZ", Calendar.SUNDAY),
    MYANMARBURMA("MM", Calendar.SUNDAY),
    NEPAL("NP", Calendar.SUNDAY),
    NICARAGUA("NI", Calendar.SUNDAY),
    OMAN("OM", Calendar.SATURDAY),
    PAKISTAN("PK", Calendar.SUNDAY),    
    PANAMA("PA", Calendar.SUNDAY),
    PARAGUAY("PY", Calendar.SUNDAY),
    PERU("PE", Calendar.SUNDAY),
    PHILIPPINES("PH", Calendar.SUNDAY),
    PUERTORICO("PR", Calendar.SUNDAY),
    QATAR("QA", Calendar.SATURDAY),    
    SAMOA("WS", Calendar.SUNDAY),
    SAUDIARABIA("SA", Calendar.SUNDAY),
    SINGAPORE("SG", Calendar.SUNDAY),
    SOUTHAFRICA("ZA", Calendar.SUNDAY),
    SUDAN("SD", Calendar.SATURDAY),
    SYRIA("SY", Calendar.SATURDAY),
    TAIWAN("TW", Calendar.SUNDAY),
    THAILAND("TH", Calendar.SUNDAY),    
    TRINIDADTOBAGO("TT", Calendar.SUNDAY),
    USOUTLYINGISLANDS("UM", Calendar.SUNDAY),
    USVIRGINISLANDS("VI", Calendar.SUNDAY),
    UNITEDARABEMIRATES("AE", Calendar.SATURDAY),
    UNITEDSTATES("US", Calendar.SUNDAY),    
    VENEZUELA("VE", Calendar.SUNDAY),
    YEMEN("YE", Calendar.SUNDAY),
    ZIMBABWE("ZW", Calendar.SUNDAY);
    
    /**
     * Two-letter code as written in the constant declaration; case-sensitive if compared with
     * equals.
     */
    private String countryCode;
    private int day;
 
    /**
     * Enum constructors are implicitly private; the fields are assigned once here and never
     * changed afterwards.
     */
    private FirstDayOfWeekNonISO(String countryCode, int day) {
        this.countryCode = countryCode;
        this.day = day;
    }    
    
    public String getCountryCode() {
        return countryCode;
    }
    
    /**
     * The value can be passed directly to Calendar.setFirstDayOfWeek, because it is one of
     * Calendar's own day constants.
     */
    public int getFirstDayOfWeek() {
        return day;
    }
}
