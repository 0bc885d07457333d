package obvatia.bl;

import obvatia.api.ManifestApiDummy;
import obvatia.exceptions.InvalidVersionException;
import obvatia.proxy.IAppServerMgr;
import obvatia.util.MessageQueueThread;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

/**
 * The version of a web module and of the application server it talks to. A web module fills it once at start
 * ({@link #fillVersionForWebModule}) and then checks that both versions match ({@link #checkVersion}).
 */
public class Version {

	private static final String MANIFEST_PATH = "META-INF" + File.separator + "MANIFEST.MF";

	private static final Version instance = new Version();

	private VersionEnum webModule;
	private String absWebVersion;
	private String absWebVersionFull;
	private String serverVersion;
	private MessageQueueThread errorLog;

	private Version() {
	}

	public static Version getInstance() {
		return instance;
	}

	/**
	 * Reads the version of the web module (the Implementation-Version of the manifest in the module's folder, else
	 * the one of the ABSSolute API jar) and asks the application server for its version.
	 *
	 * @param appServerMgr the application server to ask
	 * @param errorLog where to note what cannot be read, may be null
	 * @param webModulePath the folder the web module is deployed in
	 * @param webModule which web module this is
	 */
	public synchronized void fillVersionForWebModule(IAppServerMgr appServerMgr, MessageQueueThread errorLog,
			String webModulePath, VersionEnum webModule) {
		this.webModule = webModule;
		this.errorLog = errorLog;

		String apiVersion = ManifestApiDummy.class.getPackage().getImplementationVersion();
		String moduleVersion = webModulePath == null ? null : readManifestVersion(new File(webModulePath, MANIFEST_PATH));
		this.absWebVersion = moduleVersion != null ? moduleVersion : apiVersion;
		if (this.absWebVersion == null) {
			log("The version of " + webModule.getModuleName() + " cannot be read from its manifest.");
		}
		this.absWebVersionFull = this.absWebVersion == null ? null
				: this.absWebVersion + (apiVersion == null || apiVersion.equals(this.absWebVersion) ? "" : " (API " + apiVersion + ")");

		this.serverVersion = appServerMgr.getServerVersion();
	}

	public String getAbsWebVersion() {
		return absWebVersion;
	}

	public String getAbsWebVersionFull() {
		return absWebVersionFull;
	}

	/**
	 * Checks that the web module runs the version of the application server: the major and minor number must be the
	 * same and, unless noRevision is set, the revision too. A version that could not be read is not checked.
	 *
	 * @param moduleCode the code of the checking module ({@link VersionEnum#getModuleCode()})
	 * @param noRevision true to ignore the revision number
	 * @throws InvalidVersionException when the versions do not match
	 */
	public synchronized void checkVersion(int moduleCode, boolean noRevision) throws InvalidVersionException {
		if (absWebVersion == null || serverVersion == null) {
			return;
		}
		int parts = noRevision ? 2 : 3;
		String[] web = absWebVersion.trim().split("[.\\s-]");
		String[] server = serverVersion.trim().split("[.\\s-]");
		for (int i = 0; i < parts; i++) {
			String w = i < web.length ? web[i] : "0";
			String s = i < server.length ? server[i] : "0";
			if (!w.equals(s)) {
				VersionEnum module = VersionEnum.fromModuleCode(moduleCode);
				String moduleName = module != null ? module.getModuleName()
						: (webModule != null ? webModule.getModuleName() : "Module " + moduleCode);
				throw new InvalidVersionException(moduleName + " version " + absWebVersion
						+ "\ndoes not match the application server version " + serverVersion + ".");
			}
		}
	}

	private String readManifestVersion(File manifestFile) {
		if (!manifestFile.isFile()) {
			return null;
		}
		try (InputStream in = new FileInputStream(manifestFile)) {
			return new Manifest(in).getMainAttributes().getValue(Attributes.Name.IMPLEMENTATION_VERSION);
		} catch (IOException e) {
			log("Cannot read " + manifestFile + ": " + e.getMessage());
			return null;
		}
	}

	private void log(String text) {
		if (errorLog != null) {
			errorLog.add(text);
		}
	}
}
