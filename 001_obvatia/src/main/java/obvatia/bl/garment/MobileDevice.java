/*
 * Describes a mobile device as a persistent record. It holds the device's code, description,
 * active flag, plant and business unit, and which assistant apps (route, linen, packing, picking)
 * it runs, each with a version string. The string constants name these properties, and most of
 * them match the field names. Both constructors pass an id to PersistentObject and then call
 * fillDefaultValues, so text fields start as empty strings and the device starts active. The
 * last-load timestamp is copied on the way in and on the way out, so a caller never holds the
 * stored Timestamp object.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Plant;

import java.sql.Timestamp;
import java.util.ArrayList;

public class MobileDevice extends PersistentObject
{

	/**
	 * Property-name keys. LASTLOADTIMESTAMP and INITIALLOADREQUIRED are all lower case, and the
	 * two packing workstation keys name a code and a description rather than a field, so these
	 * four do not spell a field name exactly.
	 */
	public static final String CODE = "code";
	public static final String DESCRIPTION = "description";
	public static final String ACTIVE = "active";
	public static final String ROUTEASSISTANT = "routeAssistant";
	public static final String ROUTEASSISTANTVERSION = "routeAssistantVersion";
	public static final String LINENASSISTANT = "linenAssistant";
	public static final String LINENASSISTANTVERSION = "linenAssistantVersion";
	public static final String PLANT = "plant";
	public static final String LASTLOADTIMESTAMP = "lastloadtimestamp";
	public static final String INITIALLOADREQUIRED = "initialloadrequired";
	public static final String PACKINGASSISTANT = "packingAssistant";
	public static final String PACKINGASSISTANTVERSION = "packingAssistantVersion";
	public static final String PACKINGASSISTANTWORKSTATIONCODE = "packingAssistWorkstationCode";
	public static final String PACKINGASSISTANTWORKSTATIONDESC = "packingAssistWorkstationDesc";
	public static final String PICKINGASSISTANT = "pickingAssistant";
	public static final String PICKINGASSISTANTVERSION = "pickingAssistantVersion";

	/**
	 * Fields without a modifier are package-private, so other classes in obvatia.bl.garment can
	 * read and write them directly without going through the setters.
	 */
	String code;
	String description;
	boolean active;
	boolean routeAssistant;
	String routeAssistantVersion;
	boolean linenAssistant;
	String linenAssistantVersion;
	Plant plant;
	/**
	 * Raw list. The getter and setter hand over the same list object, so a caller's changes to it
	 * show up here.
	 */
	ArrayList descriptionList;
	Timestamp lastLoadTimestamp;
	boolean initialLoadRequired;
	boolean packingAssistant;
	String packingAssistantVersion;
	Workstation packingAssistantWorkstation;
	boolean pickingAssistant;
	String pickingAssistantVersion;
	BusinessUnit businessUnit;
	/**
	 * fillDefaultValues does not set this field, lastLoadTimestamp, initialLoadRequired,
	 * loadOffCycleCustomers or previewRoute. On a new object they hold null or false.
	 */
	private String IPAddress;
	boolean loadOffCycleCustomers;
	private boolean previewRoute;

	public MobileDevice()
	{
		// -1 is passed as the id when none is given.
		this(-1);
	}

	public MobileDevice(long id)
	{
		super(id);
		fillDefaultValues();
	}

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public boolean isActive()
	{
		return active;
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}

	public boolean isRouteAssistant()
	{
		return routeAssistant;
	}

	public void setRouteAssistant(boolean routeAssitant)
	{
		this.routeAssistant = routeAssitant;
	}

	public String getRouteAssistantVersion()
	{
		return routeAssistantVersion;
	}

	public void setRouteAssistantVersion(String routeAssitantVersion)
	{
		this.routeAssistantVersion = routeAssitantVersion;
	}

	public boolean isLinenAssistant()
	{
		return linenAssistant;
	}

	public void setLinenAssistant(boolean linenAssitant)
	{
		this.linenAssistant = linenAssitant;
	}

	public String getLinenAssistantVersion()
	{
		return linenAssistantVersion;
	}

	public void setLinenAssistantVersion(String linenAssitantVersion)
	{
		this.linenAssistantVersion = linenAssitantVersion;
	}

	public Plant getPlant()
	{
		return plant;
	}

	public void setPlant(Plant newplant)
	{
		plant = newplant;
	}

	public ArrayList getDescriptionList()
	{
		return descriptionList;
	}

	public void setDescriptionList(ArrayList newDescriptionList)
	{
		descriptionList = newDescriptionList;
	}

	/**
	 * Stores a copy so that later changes to the caller's Timestamp, such as setTime, do not alter
	 * this device; null clears the value.
	 */
	public void setLastLoadStartTimestamp(Timestamp timestamp)
	{
		lastLoadTimestamp = (timestamp == null ? null
				: new Timestamp(timestamp.getTime()));
	}

	public Timestamp getLastLoadStartTimestamp()
	{
		// Returns a fresh copy on each call, so two calls give equal but distinct objects, and
		// changing one does not touch the stored value.
		return (lastLoadTimestamp == null ? null
				: new Timestamp(lastLoadTimestamp.getTime()));
	}

	public void setInitialLoadRequired(boolean initloadReq)
	{
		initialLoadRequired = initloadReq;
	}

	public boolean isInitialLoadRequired()
	{
		return initialLoadRequired;
	}

	/**
	 * Strings default to "" rather than null, so callers can read them right after construction
	 * without a null check. active defaults to true and every assistant flag to false.
	 */
	public void fillDefaultValues()
	{
		code = "";
		description = "";
		active = true;
		routeAssistant = false;
		routeAssistantVersion = "";
		linenAssistant = false;
		linenAssistantVersion = "";
		plant = null;
		descriptionList = null;
		packingAssistant = false;
		packingAssistantVersion = "";
		packingAssistantWorkstation = null;
		pickingAssistant = false;
		pickingAssistantVersion = "";
		businessUnit = null;
	}

	public PersistentObject makeCopy()
	{
		// The cast assumes PersistentObject's makeCopy returns an object of this runtime class; no
		// field is adjusted here.
		MobileDevice mobiledevice = (MobileDevice) super.makeCopy();

		return mobiledevice;
	}

	public String toString()
	{
		// Lists only the id, code, description, active flag and the route and linen fields.
		// Packing, picking, business unit and the remaining fields are left out, and a null plant
		// prints as "null".
		return "MobileDevice: ID=" + getID() + ",code=" + code
				+ ",description=" + description + ",active=" + active
				+ ",routeAssistant=" + routeAssistant
				+ ",routeAssistantVersion=" + routeAssistantVersion
				+ ",linenAssistant=" + linenAssistant
				+ ",linenAssistantVersion=" + linenAssistantVersion
				+ ",plant=" + plant;
	}

	public void setPackingAssistant(boolean packingAssistant) {
		this.packingAssistant = packingAssistant;
	}

	public boolean isPackingAssistant() {
		return packingAssistant;
	}

	public void setPackingAssistantVersion(String packingAssistantVersion) {
		this.packingAssistantVersion = packingAssistantVersion;
	}

	public String getPackingAssistantVersion() {
		return packingAssistantVersion;
	}

	/**
	 * Keeps the reference as given; fillDefaultValues resets it to null.
	 */
	public void setPackingAssistantWorkstation(Workstation packingAssistantWorkstation) {
		this.packingAssistantWorkstation = packingAssistantWorkstation;
	}

	public Workstation getPackingAssistantWorkstation() {
		return packingAssistantWorkstation;
	}

	public void setPickingAssistant(boolean pickingAssistant) {
		this.pickingAssistant = pickingAssistant;
	}

	public boolean isPickingAssistant() {
		return pickingAssistant;
	}

	public void setPickingAssistantVersion(String pickingAssistantVersion) {
		this.pickingAssistantVersion = pickingAssistantVersion;
	}

	public String getPickingAssistantVersion() {
		return pickingAssistantVersion;
	}

	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}

	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}

	public String getIPAddress() {
		return IPAddress;
	}

	/**
	 * Assigns the field directly; the parameter name differs from the field only in the case of
	 * its first letter.
	 */
	public void setIPAddress(String iPAddress) {
		IPAddress = iPAddress;
	}

	public boolean isLoadOffCycleCustomers() {
		return loadOffCycleCustomers;
	}

	public void setLoadOffCycleCustomers(boolean loadOffCycleCustomers) {
		this.loadOffCycleCustomers = loadOffCycleCustomers;
	}
	
	public boolean isPreviewRoute() {
		return previewRoute;
	}

	public void setPreviewRoute(boolean previewRoute) {
		this.previewRoute = previewRoute;
	}

}
