package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

import java.util.Locale;

/**
 * A language with its code and description.
 */
public class Language extends PersistentObject {

  public static final String USEFORSYSTEMUSER = "useforsystemuser";
  public static final String TRANSLATEDESCRIPTION = "translatedescription";

  private String code;

  private String description;

  private String legacyLanguageCode;

  private boolean translateDescription;

  private boolean useForSystemUser;

  private boolean active = true;

  public Language() {
    this(-1);
  }

  /**
   * Creates a Language.
   * <P>
   * 
   * @param ID
   *          identifies the language.
   */
  public Language(long ID) {
    super(ID);
    // New instances start active, with empty strings and both flags true.
    fillDefaultValues();
  }

  /**
   * Creates a Language.
   * <P>
   * 
   * @param ID
   *          identifies the language.
   * @param code
   *          code of the language.
   */
  public Language(long ID, String code) {
    super(ID);
    fillDefaultValues();
    // Assigned after fillDefaultValues so that the reset to "" does not overwrite it.
    this.code = code;
  }

  /**
   * Returns the code of a language.
   * <P>
   * 
   * @return code of the language.
   */
  public String getCode() {
    return code;
  }

  /**
   * Sets the code of the language.
   * <P>
   * 
   * @param code
   *          identifies the language.
   */
  public void setCode(String code) {
    this.code = code;
  }

  /**
   * Returns the description of a language.
   * <P>
   * 
   * @return description of a language.
   */
  public String getDescription() {
    return description;
  }

  /**
   * Sets the description of a language.
   * <P>
   * 
   * @param description
   *          description of the language.
   */
  public void setDescription(String description) {
    this.description = description;
  }

  /**
   * @return the legacyLanguageCode
   */
  public String getLegacyLanguageCode() {
    return legacyLanguageCode;
  }

  /**
   * @param legacyLanguageCode
   *          the legacyLanguageCode to set
   */
  public void setLegacyLanguageCode(String legacyLanguageCode) {
    this.legacyLanguageCode = legacyLanguageCode;
  }

  /**
   * @return the translateDescription
   */
  public boolean isTranslateDescription() {
    return translateDescription;
  }

  /**
   * @param translate
   *          the translateDescription to set
   */
  public void setTranslateDescription(boolean translate) {
    this.translateDescription = translate;
  }

  /**
   * Initiates the instance variables with default values: translatedescription
   * = useforsystemuser = active = true legacylanguagecode = "" code = ""
   * description = ""
   */
  public void fillDefaultValues() {
    code = "";
    description = "";
    legacyLanguageCode = "";
    translateDescription = true;
    useForSystemUser = true;
    active = true;
  }

  public String getLocaleLanguage() {
    if (code == null) {
      return null;
    }
    try {
      // Takes the first two characters, e.g. "de_AT" gives "de". A code shorter than two
      // characters throws here and yields null.
      return code.substring(0, 2);
    } catch (Exception e) {
      return null;
    }
  }

  public String getLocaleCountry() {
    if (code == null) {
      return null;
    }
    try {
      // Skips the two-letter language and the separator at index 2, e.g. "de_AT" gives "AT". A
      // two-character code like "de" throws and yields null, while a three-character code yields
      // "".
      return code.substring(3);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Map to a java.util.Locale
   * 
   * @return the java.util.locale or null if undefined
   */
  public Locale getLocale() {

    // A blank code has no locale. Checking here also keeps the substring calls from running on an
    // empty code.
    if (code == null || "".equals(code.trim())) {
      return null;
    }

    try {
      String languageCode = getLocaleLanguage();
      String countryCode = getLocaleCountry();
      if (languageCode == null) {
        return null;
      }
      // A missing country becomes "", so a code like "de" maps to a language-only locale.
      return new Locale(languageCode.toLowerCase(), countryCode == null ? "" : countryCode);
    } catch (Exception e) {
      return null;
    }

  }


  /**
   * @param b
   *          The useForSystemUser to set.
   */
  public void setUseForSystemUser(boolean b) {
    this.useForSystemUser = b;
  }


  /**
   * @return Returns the useForSystemUser.
   */
  public boolean isUseForSystemUser() {
    return useForSystemUser;
  }

  /**
   * @return Returns the active.
   */
  public boolean isActive() {
    return active;
  }

  /**
   * @param active
   *          The active to set.
   */
  public void setActive(boolean active) {
    this.active = active;
  }
}
