package obvatia.bl;

/**
 * The web modules whose version is checked against the application server's, with the module code they pass to
 * {@link Version#checkVersion(int, boolean)}.
 */
public enum VersionEnum {
	WEBPORTAL(7, "ABSSolute web portal"),
	RESTSERVICES(8, "ABSSolute REST services"),
	WEBCLIENTX(9, "ABSSolute WebClientX"),
	WEBCLIENTRESIDENTIALDELIVERY(10, "ABSSolute residential delivery");

	private final int moduleCode;
	private final String moduleName;

	private VersionEnum(int moduleCode, String moduleName) {
		this.moduleCode = moduleCode;
		this.moduleName = moduleName;
	}

	public int getModuleCode() {
		return moduleCode;
	}

	public String getModuleName() {
		return moduleName;
	}

	/**
	 * @return the module with the given code, null when there is none
	 */
	public static VersionEnum fromModuleCode(int moduleCode) {
		for (VersionEnum module : values()) {
			if (module.moduleCode == moduleCode) {
				return module;
			}
		}
		return null;
	}
}
