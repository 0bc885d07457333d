package obvatia.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;

import obvatia.api.ManifestApiDummy;
import obvatia.util.ABSCripto;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.JettyWebXmlConfiguration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stub.appserver.AppServerStandIn;

/**
 * The REST service as it is deployed: the war (src/main/webapp, target/classes) in Jetty against the
 * application-server stand-in, driven over HTTP with the seeded user ADMIN/admin.
 */
public class RestServiceTest {

	/**
	 * One mapper both builds request bodies and reads responses.
	 */
	private static final ObjectMapper JSON = new ObjectMapper();
	/**
	 * A single HttpClient serves every request in this class and in the classes that call send().
	 */
	private static final HttpClient HTTP = HttpClient.newHttpClient();
	private static AppServerStandIn appServer;
	private static Server jetty;
	private static String base;

	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("abs.reportserver.httpPort", String.valueOf(freePort()));
		System.setProperty("abs.reportserver.rmiPort", String.valueOf(freePort()));
		int rmiPort = freePort();
		appServer = AppServerStandIn.start(rmiPort, null);
		// the jetty:run override descriptor, pointed at this stand-in
		Path override = Paths.get("target", "test-override-web.xml");
		Files.writeString(override, Files.readString(Paths.get("src/main/jetty/override-web.xml"))
				.replace("${nsServer}", "localhost:" + rmiPort));
		// Port 0 lets the operating system choose; the real port is read from the connector after
		// start().
		jetty = new Server(0);
		Configuration.ClassList.setServerDefault(jetty).addBefore(JettyWebXmlConfiguration.class.getName(),
				AnnotationConfiguration.class.getName());
		// The context sits at /, so base adds /rest to reach the REST servlet mapping.
		WebAppContext webApp = new WebAppContext("src/main/webapp", "/");
		webApp.setExtraClasspath("target/classes");
		// With parent loader priority, classes on the test class path win over the web
		// application's own copies, so both sides use one copy of each shared class.
		webApp.setParentLoaderPriority(true);
		webApp.addOverrideDescriptor(override.toString());
		jetty.setHandler(webApp);
		jetty.start();
		// Every path that send() receives is appended to this base, for example base plus
		// /tla/v1/login.
		base = "http://localhost:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort() + "/rest";
	}

	@AfterClass
	public static void stop() throws Exception {
		jetty.stop();
		appServer.stop();
	}

	@Test
	public void testConnectionAndSwaggerDocs() throws Exception {
		// testConnection and /test both answer without a login.
		assertEquals("OK", send("GET", "/tla/v1/testConnection", null, null).body());
		JsonNode test = JSON.readTree(send("GET", "/test", null, null).body());
		assertEquals(true, test.get("communication_with_ABS_server_is_ok").asBoolean());
		// the version of the build's manifests, checked against the server's: the same tree, no mismatch
		assertEquals(ManifestApiDummy.class.getPackage().getImplementationVersion(), test.get("version").asText(null));
		assertNotNull(test.get("version").asText(null));
		assertTrue(test.toString(), test.get("invalidVersionFound").isNull());
		// The Swagger docs need the Basic login. The group name's space is sent as %20.
		String docs = send("GET", "/v2/api-docs?group=ALL%20Rest%20Services", null, "admin").body();
		assertTrue(docs, docs.contains("\"/tla/v1/scanIDCodeForTruckLoading\"") && docs.contains("\"/inw/v1/setpackingstatus\""));
	}

	@Test
	public void wrongOrNoPasswordGets401AndTheHandheldLoginItsErrorCode() throws Exception {
		// A wrong Basic password gets 401 before any endpoint runs. With a valid Basic login, the
		// handheld credentials in the body are checked separately: a wrong password gives
		// ERR_LOGIN_003, an empty user ERR_LOGIN_001 and the unknown plant P9 ERR_LOGIN_002.
		assertEquals(401, send("GET", "/inw/v1/getpackingprioritylist?plantCode=P1&packingDepartmentCode=PACK1", null, "wrong").statusCode());
		assertEquals(401, send("POST", "/tla/v1/login", "{}", null).statusCode());
		assertEquals("ERR_LOGIN_003", tlaLogin("ADMIN", "wrong", "P1"));
		assertEquals("ERR_LOGIN_001", tlaLogin("", "admin", "P1"));
		assertEquals("ERR_LOGIN_002", tlaLogin("ADMIN", "admin", "P9"));
	}

	/** The error code of a TLA login of the user with the password (SHA-256 encrypted, as the handhelds send it). */
	private static String tlaLogin(String user, String password, String plant) throws Exception {
		ObjectNode body = JSON.createObjectNode();
		// The password is encrypted with ABSCripto before it goes into the body, as the handheld
		// app sends it.
		body.putObject("restMobileDeviceInfoDTO").putObject("mobileDeviceInfo").put("appCode", "TLA").put("mobileUser", user)
				.put("password", ABSCripto.encryptPassword(password)).put("plantCode", plant);
		return JSON.readTree(send("POST", "/tla/v1/login", body.toString(), "admin").body()).get("errorCode").asText();
	}

	@Test
	public void truckIsLoadedThroughTheTlaEndpoints() throws Exception {
		// TLA is a licensed module that the stand-in does not grant: the login says so, the job runs behind it
		assertEquals("ERR_LOGIN_008", tla("login").get("errorCode").asText());
		assertEquals(5001, ok("scanIdentifyRoute", "idCode", "CT0001").get("routeControlID").asLong());
		JsonNode route = ok("getRouteInfo", "routeControlID", 5001);
		assertEquals("R100 TR01 4 NOT_STARTED", route.get("routeNumber").asText() + " " + route.get("truckCode").asText()
				+ " " + route.get("numberOfContainers") + " " + route.get("truckLoadingStatus").asText());
		assertEquals(0, ok("getTruckLoadingInfo", "routeControlID", 5001).at("/truckLoadingInfoDTO/numberOfLoadedContainers").asInt());
		// scans: one valid, the codes that the server maps to an error, and a note that is not linked yet
		assertEquals("ERR_TLA_SCAN_006", tla("scanIDCodeForTruckLoading", "idCode", "X1", "routeControlID", 5001).get("errorCode").asText());
		assertEquals("ERR_TLA_SCAN_010", tla("scanIDCodeForTruckLoading", "idCode", "700002", "routeControlID", 5001).get("errorCode").asText());
		assertEquals(5001, tla("scanIDCodeForTruckLoading", "idCode", "700004", "routeControlID", 5001)
				.get("routeControlForNotLinkedPackingNote").asLong());
		// container false marks 700001 as a packing note, not a container.
		assertEquals(false, ok("scanIDCodeForTruckLoading", "idCode", "700001", "routeControlID", 5001).get("container").asBoolean());
		ok("processIDCodeForTruckLoading", "idCode", "700001", "container", false, "routeControlID", 5001);
		ok("processIDCodeForTruckLoading", "idCode", "CT0002", "container", true, "routeControlID", 5001);
		ok("processIDCodeForTruckLoading", "idCode", "CT0004", "container", true, "routeControlID", 5001);
		// Merging CT0003 into CT0002 counts it as loaded, giving 3 loaded out of 3.
		JsonNode merged = ok("mergeContainers", "routeControlID", 5001, "scannedContainerID", "CT0003", "targetContainerID", "CT0002");
		assertEquals("3 of 3", merged.at("/truckLoadingInfoDTO/numberOfLoadedContainers") + " of "
				+ merged.at("/truckLoadingInfoDTO/numberOfTotalContainers"));
		assertEquals("[700002]", ok("getStopDetails", "routeControlID", 5001, "customerNumber", "C1001")
				.at("/containers/1/packingNoteNumbers").toString());
		// Processing the unlinked note raises the container total by 1. That is why finishing
		// reports 4 loaded and 0 not loaded, where the merge showed 3 of 3.
		assertEquals(1, ok("processNotLinkedPackingNote", "idCode", "700004", "container", false, "routeControlID", 5001)
				.get("numberOfTotalContainersToIncrease").asInt());
		JsonNode finished = ok("finishTruckLoading", "routeControlID", 5001);
		assertEquals("FINISHED 4 0", finished.get("truckLoadingStatus").asText() + " "
				+ finished.get("numberOfLoadedContainers") + " " + finished.get("numberOfNotLoadedContainers"));
		// An unknown truck barcode gets ERR_TLA_TRUCK_003. A known one switches the route's truck,
		// shown afterwards by getRouteInfo as TR03.
		assertEquals("ERR_TLA_TRUCK_003", tla("scanTruckIdentificationBarcode", "routeControlID", 5001,
				"truckIdentificationBarcode", "TRK-9").get("errorCode").asText());
		assertEquals("TR03", ok("scanTruckIdentificationBarcode", "routeControlID", 5001, "truckIdentificationBarcode", "TRK-0003")
				.get("truckCode").asText());
		assertEquals("TR03 FINISHED", ok("getRouteInfo", "routeControlID", 5001).get("truckCode").asText() + " "
				+ ok("getTruckLoadingInfo", "routeControlID", 5001).at("/truckLoadingInfoDTO/truckLoadingStatus").asText());
		assertEquals(200, send("POST", "/tla/v1/logout", tlaBody().toString(), "admin").statusCode());
	}

	@Test
	public void inwatecPackingPriorityListAndPackingStatus() throws Exception {
		String list = "/inw/v1/getpackingprioritylist?plantCode=P1&packingDepartmentCode=PACK2";
		// Department PACK2 starts with note 700009 in its priority list.
		assertEquals("[700009]", JSON.readTree(send("GET", list, null, "admin").body()).findValuesAsText("packingNoteNumber").toString());
		// Status 5 is rejected with 400 and the message text. Note 700001 gets 404 in PACK2.
		// Status 2 with a weight answers 200 and leaves the list empty.
		HttpResponse<String> invalid = send("PUT", "/inw/v1/setpackingstatus", status("700009", "5", null), "admin");
		assertEquals(400, invalid.statusCode());
		assertEquals("The packing status is invalid: use 1 (started), 2 (completed) or 3 (not OK).", invalid.body());
		assertEquals(404, send("PUT", "/inw/v1/setpackingstatus", status("700001", "1", null), "admin").statusCode());
		assertEquals(200, send("PUT", "/inw/v1/setpackingstatus", status("700009", "2", "31.5"), "admin").statusCode());
		assertEquals("[]", JSON.readTree(send("GET", list, null, "admin").body()).findValuesAsText("packingNoteNumber").toString());
	}

	private static String status(String packingNote, String status, String grossWeight) {
		// Passing a null grossWeight writes a JSON null for the field rather than leaving it out.
		return JSON.createObjectNode().put("stationNumber", "INW1").put("plantCode", "P1").put("packingDepartmentCode", "PACK2")
				.put("packingNoteNumber", packingNote).put("packingStatus", status).put("grossWeight", grossWeight).toString();
	}

	private static ObjectNode tlaBody() {
		ObjectNode body = JSON.createObjectNode();
		// The same body is reused for logout and, through tla(), for every TLA call, so every
		// request carries ADMIN's device login for plant P1.
		body.putObject("restMobileDeviceInfoDTO").putObject("mobileDeviceInfo").put("appCode", "TLA").put("mobileUser", "ADMIN")
				.put("password", ABSCripto.encryptPassword("admin")).put("plantCode", "P1");
		return body;
	}

	/** Posts to a TLA endpoint with the device info and the given fields (name, value, ...). */
	private static JsonNode tla(String endpoint, Object... fields) throws Exception {
		ObjectNode body = tlaBody();
		// Fields go in pairs; a trailing name without a value is dropped by the i + 1 < length
		// test.
		for (int i = 0; i + 1 < fields.length; i += 2) {
			body.set((String) fields[i], JSON.valueToTree(fields[i + 1]));
		}
		HttpResponse<String> response = send("POST", "/tla/v1/" + endpoint, body.toString(), "admin");
		assertEquals(response.body(), 200, response.statusCode());
		return JSON.readTree(response.body());
	}

	/** {@link #tla}, which must answer OK. */
	private static JsonNode ok(String endpoint, Object... fields) throws Exception {
		JsonNode answer = tla(endpoint, fields);
		// The whole answer is in the message, so a failing step shows the errorCode the service
		// returned.
		assertEquals(endpoint + " " + answer, "OK", answer.get("errorCode").asText());
		return answer;
	}

	static HttpResponse<String> send(String method, String path, String json, String password) throws Exception {
		// The JSON content type is always sent. A null json sends an empty body, which the GET
		// calls use.
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + path)).header("Content-Type", "application/json")
				.method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json));
		// The Basic user is always ADMIN and only the password varies, so a null password sends no
		// Authorization header at all.
		if (password != null) {
			request.header("Authorization", "Basic "
					+ Base64.getEncoder().encodeToString(("ADMIN:" + password).getBytes(StandardCharsets.UTF_8)));
		}
		return HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString());
	}

	private static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}
}
