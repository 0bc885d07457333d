package obvatia.dto.delivery;

import obvatia.util.ABSUtil;

import java.io.IOException;
import java.sql.Date;

/**
 * Object used to transfer a list of parameters to be used when loading list of SDLines
 */
public class DTOStandardDeliveryLineLoadParameters implements java.io.Serializable {
    private long id;
    private boolean line;
    /**
     * Transient, so default serialization skips it. writeObject and readObject carry it as a long
     * instead.
     */
    private transient Date date;
    private long webUserLanguageID;
    private long custID;
    private boolean loadAditional;
    private boolean loadPLPC;
    private boolean fromWeb;
    private boolean endPLPC;
    private boolean onlyForProcBU;
    private boolean onlyActiveSDL;

    public DTOStandardDeliveryLineLoadParameters() {
        fillDefaults();
    }
    
    /**
     * Language and customer IDs start at -1 rather than the default 0. The id and all flags keep
     * the Java defaults of 0 and false.
     */
    private void fillDefaults() {
        date = null;
        webUserLanguageID = -1;
        custID = -1;
    }

    /**
     * @return the id
     */
    public long getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * @return the line
     */
    public boolean isLine() {
        return line;
    }

    /**
     * @param line the line to set
     */
    public void setLine(boolean line) {
        this.line = line;
    }

    /**
     * @return the date
     */
    public Date getDate() {
        return date;
    }

    /**
     * @param date the date to set
     */
    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * @return the webUserLanguageID
     */
    public long getWebUserLanguageID() {
        return webUserLanguageID;
    }

    /**
     * @param webUserLanguageID the webUserLanguageID to set
     */
    public void setWebUserLanguageID(long webUserLanguageID) {
        this.webUserLanguageID = webUserLanguageID;
    }

    /**
     * @return the custID
     */
    public long getCustID() {
        return custID;
    }

    /**
     * @param custID the custID to set
     */
    public void setCustID(long custID) {
        this.custID = custID;
    }

    /**
     * @return the loadAditional
     */
    public boolean isLoadAditional() {
        return loadAditional;
    }

    /**
     * @param loadAditional the loadAditional to set
     */
    public void setLoadAditional(boolean loadAditional) {
        this.loadAditional = loadAditional;
    }

    /**
     * @return the loadPLPC
     */
    public boolean isLoadPLPC() {
        return loadPLPC;
    }

    /**
     * @param loadPLPC the loadPLPC to set
     */
    public void setLoadPLPC(boolean loadPLPC) {
        this.loadPLPC = loadPLPC;
    }

    /**
     * @return the fromWeb
     */
    public boolean isFromWeb() {
        return fromWeb;
    }

    /**
     * @param fromWeb the fromWeb to set
     */
    public void setFromWeb(boolean fromWeb) {
        this.fromWeb = fromWeb;
    }

    /**
     * @return the endPLPC
     */
    public boolean isEndPLPC() {
        return endPLPC;
    }

    /**
     * @param endPLPC the endPLPC to set
     */
    public void setEndPLPC(boolean endPLPC) {
        this.endPLPC = endPLPC;
    }

    /**
     * @return the onlyForProcBU
     */
    public boolean isOnlyForProcBU() {
        return onlyForProcBU;
    }

    /**
     * @param onlyForProcBU the onlyForProcBU to set
     */
    public void setOnlyForProcBU(boolean onlyForProcBU) {
        this.onlyForProcBU = onlyForProcBU;
    }

    /**
     * @return the onlyActiveSDL
     */
    public boolean isOnlyActiveSDL() {
        return onlyActiveSDL;
    }

    /**
     * @param onlyActiveSDL the onlyActiveSDL to set
     */
    public void setOnlyActiveSDL(boolean onlyActiveSDL) {
        this.onlyActiveSDL = onlyActiveSDL;
    }
    
    private synchronized void writeObject(java.io.ObjectOutputStream s) throws IOException {
      s.defaultWriteObject();
      // The date follows the default fields as a long from ABSUtil.fromDateToLong. readObject
      // reads it back at the same position, so any value added here needs a matching read in the
      // same order.
      s.writeLong (ABSUtil.fromDateToLong (date));
    }

    private void readObject (java.io.ObjectInputStream s) throws java.io.IOException, ClassNotFoundException {
      s.defaultReadObject();
      // Restores the transient date from the long written by writeObject. The constructor and
      // fillDefaults do not run during deserialization, so the date comes only from this value.
      date = ABSUtil.fromLongToDate (s.readLong());
    }
}
