/*
 * Caches data fetched from the application server through an IAbsProxy and shares it across the
 * whole process through one instance. The cached data is system user names, per-plant system
 * settings, per-plant license modules, and a few single values. Each of the three maps has its own
 * read/write lock and is loaded on first read. To load, a getter releases the read lock and takes
 * the write lock, then takes the read lock again before dropping the write lock, so the lookup
 * after the load runs under the read lock. resetCache clears every cached value, so the next
 * getter of each kind fetches again.
 */
package obvatia.proxy;

import obvatia.bl.applicationaccess.SystemSettingMin;
import obvatia.bl.plant.Plant;
import obvatia.exceptions.ServerArchipelException;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ProxyUtils {
	/**
	 * Initialization-on-demand holder: the JVM creates INSTANCE the first time getInstance touches
	 * this class, with no explicit locking here.
	 */
	private static class InstanceHolder {
		private static final ProxyUtils INSTANCE = new ProxyUtils();
	}

	private final ReentrantReadWriteLock sysUserInfoLock = new ReentrantReadWriteLock();
	private Hashtable<Long, String> sysUsersInfo;

	private final ReentrantReadWriteLock systemSettingsHTLock = new ReentrantReadWriteLock();
	private Hashtable<Plant, Hashtable<String, SystemSettingMin>> systemSettingsHT;

	private final ReentrantReadWriteLock licenseModuleValuesPerPlantLock = new ReentrantReadWriteLock();
	private Map<String, Map<String, String>> licenseModuleValuesPerPlant; // Map<plantCode, Map<moduleCode,
																			// moduleValue>>

	private String companyShortName;

	/**
	 * Set to -1 by resetCache, and the getters treat any value not above 0 as not loaded.
	 */
	private int referenceYear;

	private int referenceWeek;

	private Locale customerLocale;

	private ProxyUtils() {
		resetCache();
	}

	public static ProxyUtils getInstance() {
		return InstanceHolder.INSTANCE;
	}

	/**
	 * Each map is cleared under its own write lock so no reader is mid-lookup when it goes, while
	 * the single-value fields are cleared without locking.
	 */
	public void resetCache() {
		sysUserInfoLock.writeLock().lock();
		try {
			sysUsersInfo = null;
		} finally {
			sysUserInfoLock.writeLock().unlock();
		}

		systemSettingsHTLock.writeLock().lock();
		try {
			systemSettingsHT = null;
		} finally {
			systemSettingsHTLock.writeLock().unlock();
		}

		licenseModuleValuesPerPlantLock.writeLock().lock();
		try {
			licenseModuleValuesPerPlant = null;
		} finally {
			licenseModuleValuesPerPlantLock.writeLock().unlock();
		}

		companyShortName = null;

		referenceYear = -1;
		referenceWeek = -1;

		customerLocale = null;
	}

	/**
	 * Returns null when the table could not be loaded or has no entry for sysUserID. A failed load
	 * goes to proxy.handle and leaves the field null, so the next call tries again.
	 */
	public String getSysUserName(IAbsProxy proxy, long sysUserID) {
		sysUserInfoLock.readLock().lock();
		if (sysUsersInfo == null) {
			sysUserInfoLock.readLock().unlock();
			try {
				sysUserInfoLock.writeLock().lock();
				sysUsersInfo = proxy.getAppServerMgr().getAllSysUsersInfo();
			} catch (ServerArchipelException e) {
				proxy.handle(e);
			} finally {
				// Takes the read lock before releasing the write lock, so the lookup below runs
				// with the read lock held and the final unlock has a matching lock.
				sysUserInfoLock.readLock().lock();
				sysUserInfoLock.writeLock().unlock();
			}
		}

		try {
			if (sysUsersInfo == null) {
				return null;
			}
			Object sysUserInfo = sysUsersInfo.get(sysUserID);
			if (sysUserInfo == null) {
				return null;
			}
			return sysUserInfo.toString();
		} finally {
			sysUserInfoLock.readLock().unlock();
		}
	}

	/*
	 * This information does not change so it is kept once loaded
	 */
	public String getCompanyShortName(IAbsProxy proxy) {
		// A null or blank name counts as not loaded, so a blank result from the server is fetched
		// again on every call.
		if ((companyShortName == null) || ("".equals(companyShortName.trim()))) {
			companyShortName = proxy.getAppServerMgr().getCompanyShortName();
		}
		return companyShortName;
	}

	public Object getSettingValue(IAbsProxy proxy, Plant plant, String settingName) {
		systemSettingsHTLock.readLock().lock();
		try {
			try {
				// load system setting hash table if not done yet
				if ((systemSettingsHT == null) || (systemSettingsHT.isEmpty())) {
					// An empty table also triggers a reload, so if the server returns no settings
					// it is queried again on every call.
					systemSettingsHTLock.readLock().unlock();
					systemSettingsHTLock.writeLock().lock();
					try {
						systemSettingsHT = proxy.getAppServerMgr().getSystemSettingsListFromDB();
					} catch (ServerArchipelException sae) {
						proxy.handle(sae);
					} finally {
						systemSettingsHTLock.readLock().lock();
						systemSettingsHTLock.writeLock().unlock();
					}
				}
				// If loading failed the field is still null, so this get throws the
				// NullPointerException caught below and the method returns null without a second
				// proxy.handle.
				Hashtable<String, SystemSettingMin> systemSettingsForPlant = systemSettingsHT.get(plant);
				if (systemSettingsForPlant != null && systemSettingsForPlant.containsKey(settingName)) {
					SystemSettingMin ssMin = systemSettingsForPlant.get(settingName);
					if (ssMin != null) {
						return ssMin.getValue();
					}
				}
				// A plant or setting name missing from the table is reported through proxy.handle
				// and yields null.
				proxy.handle(new Exception("Error getting system setting " + settingName));
				return null;

			} catch (NullPointerException e) {
				// settings could not be loaded, fall through to null
			} catch (Exception e) {
				proxy.handle(e, "Error getting system Setting " + settingName);
				return null;
			}
			return null;
		} finally {
			systemSettingsHTLock.readLock().unlock();
		}
	}

	/**
	 * Uses the same lazy load as getSettingValue. Any failure, including the NullPointerException
	 * after a failed load, goes to proxy.handle and the method returns false.
	 */
	public boolean isSettingUsedAsDefault(IAbsProxy proxy, Plant plant, String settingName) {
		boolean usedAsDefault = false;
		systemSettingsHTLock.readLock().lock();
		try {
			if ((systemSettingsHT == null) || (systemSettingsHT.isEmpty())) {
				systemSettingsHTLock.readLock().unlock();
				systemSettingsHTLock.writeLock().lock();
				try {
					systemSettingsHT = proxy.getAppServerMgr().getSystemSettingsListFromDB();
				} catch (ServerArchipelException sae) {
					proxy.handle(sae);
				} finally {
					systemSettingsHTLock.readLock().lock();
					systemSettingsHTLock.writeLock().unlock();
				}
			}
			Hashtable<String, SystemSettingMin> systemSettingsForPlant = systemSettingsHT.get(plant);
			if (systemSettingsForPlant != null && systemSettingsForPlant.containsKey(settingName)) {
				SystemSettingMin ssMin = systemSettingsForPlant.get(settingName);
				if (ssMin != null) {
					usedAsDefault = ssMin.isUsedAsDefault();
				}
			}
		} catch (Exception e) {
			proxy.handle(e, "Error reading system Setting " + settingName);
		} finally {
			systemSettingsHTLock.readLock().unlock();
		}
		return usedAsDefault;
	}

	public int getReferenceWeek(IAbsProxy proxy) throws ServerArchipelException {
		// Only positive values are cached. For example, week 12 from the server is kept, while 0
		// would be fetched again on the next call.
		if (referenceWeek > 0)
			return referenceWeek;

		referenceWeek = proxy.getAppServerMgr().getReferenceWeek();
		return referenceWeek;
	}

	public int getReferenceYear(IAbsProxy proxy) throws ServerArchipelException {
		if (referenceYear > 0)
			return referenceYear;

		referenceYear = proxy.getAppServerMgr().getReferenceYear();
		return referenceYear;
	}

	public Locale getCustomerLocale(IAbsProxy proxy) {
		if (customerLocale != null)
			return customerLocale;

		customerLocale = proxy.getAppServerMgr().getCustomerLocale();
		return customerLocale;
	}

	/**
	 * Returns true when the plant's map holds any non-null value for moduleCode, and the value
	 * itself is not examined. Exceptions from retrieveModuleLists propagate to the caller.
	 */
	public boolean hasModule(IAbsProxy proxy, String plantCode, String moduleCode) throws ServerArchipelException {
		licenseModuleValuesPerPlantLock.readLock().lock();
		if (licenseModuleValuesPerPlant == null) {
			licenseModuleValuesPerPlantLock.readLock().unlock();
			licenseModuleValuesPerPlantLock.writeLock().lock();
			try {
				licenseModuleValuesPerPlant = proxy.getAppServerMgr().retrieveModuleLists();
			} finally {
				licenseModuleValuesPerPlantLock.readLock().lock();
				licenseModuleValuesPerPlantLock.writeLock().unlock();
			}
		}

		try {
			if (licenseModuleValuesPerPlant == null) {
				return false;
			}

			Map<String, String> licenseModuleValues = licenseModuleValuesPerPlant.get(plantCode);
			if (licenseModuleValues == null) {
				// An unknown plant code gets an empty map stored, so later calls for it find that
				// map and return false.
				licenseModuleValues = new HashMap<>();
				licenseModuleValuesPerPlant.put(plantCode, licenseModuleValues);
			}

			String moduleValue = licenseModuleValues.get(moduleCode);
			if (moduleValue == null) {
				return false;
			}
		} finally {
			licenseModuleValuesPerPlantLock.readLock().unlock();
		}
		return true;
	}
}
