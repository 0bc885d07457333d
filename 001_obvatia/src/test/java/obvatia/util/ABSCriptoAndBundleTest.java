/*
 * Checks that password encryption gives a fixed hex digest that is case-sensitive and returns null
 * for null. It also checks that ABSResourceBundle loads bundles through the context class loader,
 * picks the locale file and falls back to the key.
 */
package obvatia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ABSCriptoAndBundleTest {

	/**
	 * Gives each test a fresh directory that is deleted after it, so the written bundle files
	 * never outlive the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void passwordIsEncryptedAsSha256Hex() {
		assertEquals("2bb1b87d13acad6621975845e70f331de99e587ba9d7a8235e210fccde5a0411", ABSCripto.encryptPassword("secret"));
		assertEquals(ABSCripto.encryptPassword("Ünïcode"), ABSCripto.encryptPassword("Ünïcode"));
		assertNotEquals(ABSCripto.encryptPassword("secret"), ABSCripto.encryptPassword("Secret"));
		assertNull(ABSCripto.encryptPassword(null));
	}

	@Test
	public void bundleIsFoundWithContextClassLoaderAndFallsBackToKey() throws Exception {
		File dir = folder.getRoot();
		// Properties files are read as ISO-8859-1, so the test files are written in that charset.
		Files.write(new File(dir, "AbsTestBundle_Res.properties").toPath(), "greeting=Hello\n".getBytes(StandardCharsets.ISO_8859_1));
		Files.write(new File(dir, "AbsTestBundle_Res_nl.properties").toPath(), "greeting=Hallo\n".getBytes(StandardCharsets.ISO_8859_1));

		Thread thread = Thread.currentThread();
		ClassLoader savedLoader = thread.getContextClassLoader();
		Locale savedLocale = Locale.getDefault();
		// Only this loader sees the temporary folder, so the bundles can be found only through the
		// context class loader set next.
		try (URLClassLoader loader = new URLClassLoader(new URL[] { dir.toURI().toURL() }, savedLoader)) {
			thread.setContextClassLoader(loader);

			// No _en file exists, so English falls back to the base file.
			Locale.setDefault(Locale.ENGLISH);
			ABSResourceBundle res = ABSResourceBundle.getBundle("AbsTestBundle_Res");
			assertEquals("Hello", res.getString("greeting"));
			assertEquals("missingKey", res.getString("missingKey"));

			// nl_BE has no file of its own and resolves to the _nl file.
			Locale.setDefault(new Locale("nl", "BE"));
			assertEquals("Hallo", ABSResourceBundle.getBundle("AbsTestBundle_Res").getString("greeting"));

			assertEquals("greeting", ABSResourceBundle.getBundle("NoSuchBundle_Res").getString("greeting"));
		} finally {
			// The context loader and the default locale are shared beyond this test, so both are
			// put back even when an assertion fails.
			thread.setContextClassLoader(savedLoader);
			Locale.setDefault(savedLocale);
		}
	}

}
