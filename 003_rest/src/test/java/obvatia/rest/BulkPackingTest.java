package obvatia.rest;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.net.http.HttpResponse;
import java.util.List;

import obvatia.util.ABSCripto;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The bulk packing assistant endpoints (/rest/bpa/v1) in the service as {@link RestServiceTest} starts it: the seeded
 * route control 5001 (route R100, delivery day 2024-06-04) packed by the mobile user ADMIN at plant P1.
 */
public class BulkPackingTest {

	private static final ObjectMapper JSON = new ObjectMapper();

	@BeforeClass
	public static void start() throws Exception {
		// The service is the one RestServiceTest starts and stops; both test classes go through
		// it.
		RestServiceTest.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		RestServiceTest.stop();
	}

	@Test
	public void routeIsPackedFromLoginThroughCompletePacking() throws Exception {
		// BPA is a licensed module that the stand-in does not grant: the login says so, the job runs behind it
		assertEquals("ERR_LOGIN_008", bpa("login").get("errorCode").asText());
		JsonNode day = ok("getDeliveryDays").at("/deliveryDays/0");
		assertEquals("2024-06-04 2", day.get("deliveryDate").asText() + " " + day.get("numberOfRouteControls"));
		// findValues keeps the order of the route controls in the answer: 5001 first, then 5002.
		assertEquals("[5001, 5002] [1, 2]", routeControls("routeControlID") + " " + routeControls("bulkPackingStatus"));
		assertEquals("[0, 0, 0, 0]", ok("getBulkPackingLines", "routeControlID", 5001).get("bulkPackingLines")
				.findValues("quantityPacked").toString());
		// pool mats: scanned, stored on the first open line of their product, one returned again and its line shorted
		assertEquals(2, ok("scanMat", "routeControlID", 5001, "idCode", "PM0001").at("/bulkPackingLine/bulkPackingLineID").asLong());
		assertEquals("[\"PM0001\"]", ok("storeMat", "routeControlID", 5001, "idCode", "PM0001").at("/bulkPackingLine/packedIDCodes").toString());
		// A mat already stored on the route control cannot be scanned again.
		assertEquals("ERR_SCAN_011", bpa("scanMat", "routeControlID", 5001, "idCode", "PM0001").get("errorCode").asText());
		assertEquals(3, ok("storeMat", "routeControlID", 5001, "idCode", "PM0002").at("/bulkPackingLine/bulkPackingLineID").asLong());
		// Returning PM0002 brings the third line (index 2) back to 0 packed.
		assertEquals("PM-02-01 0", ok("returnMat", "routeControlID", 5001, "idCode", "PM0002").get("stockLocation").asText() + " "
				+ ok("getBulkPackingLines", "routeControlID", 5001).at("/bulkPackingLines/2/quantityPacked"));
		assertEquals(1, ok("shortProduct", "routeControlID", 5001, "bulkPackingLineID", 3).at("/bulkPackingLine/quantityShort").asInt());
		// customer logo mats: another customer's mat is refused, the customer's own are recorded
		assertEquals("ERR_SCAN_004", bpa("scanCustomerLogoMat", "routeControlID", 5001, "bulkPackingLineID", 1, "idCode", "LM0101")
				.get("errorCode").asText());
		assertEquals("C1001", ok("scanCustomerLogoMat", "routeControlID", 5001, "bulkPackingLineID", 1, "idCode", "LM0002",
				"idCodes", List.of("LM0001")).get("customerNumber").asText());
		assertEquals(2, ok("updateCustomerLogoMatRecords", "routeControlID", 5001, "bulkPackingLineID", 1,
				"idCodes", List.of("LM0001", "LM0002")).get("numberOfRecordedMats").asInt());
		assertEquals("[\"LM0001\",\"LM0002\"]", ok("getBulkPackingLines", "routeControlID", 5001)
				.at("/bulkPackingLines/0/packedIDCodes").toString());
		// one-way mops by quantity: fully packed, then 10 taken out again
		assertEquals(20, ok("fullyPackProduct", "routeControlID", 5001, "bulkPackingLineID", 4).at("/bulkPackingLine/quantityPacked").asInt());
		assertEquals(10, ok("returnQtyProduct", "routeControlID", 5001, "bulkPackingLineID", 4, "quantity", 10)
				.at("/bulkPackingLine/quantityPacked").asInt());
		// completing packs the open 10 mops short: completed short (4)
		JsonNode completed = ok("completePacking", "routeControlID", 5001).get("routeControl");
		assertEquals("4 ADMIN 13 11", completed.get("bulkPackingStatus") + " " + completed.get("packedBy").asText() + " "
				+ completed.get("quantityPacked") + " " + completed.get("quantityShort"));
		// Route control 5002 is untouched and stays at 2.
		assertEquals("[4, 2]", routeControls("bulkPackingStatus"));
		assertEquals(1, ok("getDeliveryDays").at("/deliveryDays/0/numberOfCompletedRouteControls").asInt());
		// Logout is sent raw because only its HTTP status is checked.
		assertEquals(200, RestServiceTest.send("POST", "/bpa/v1/logout", body().toString(), "admin").statusCode());
	}

	@Test
	public void unknownMatGetsItsError() throws Exception {
		assertEquals("ERR_SCAN_002", bpa("scanMat", "routeControlID", 5001, "idCode", "XX999").get("errorCode").asText());
	}

	private static String routeControls(String field) throws Exception {
		return ok("getRouteControls", "deliveryDate", "2024-06-04").get("routeControls").findValues(field).toString();
	}

	private static ObjectNode body() {
		ObjectNode body = JSON.createObjectNode();
		// Every BPA body carries this device info; the password is sent encrypted with ABSCripto.
		body.putObject("restMobileDeviceInfoDTO").putObject("mobileDeviceInfo").put("appCode", "BPA").put("mobileUser", "ADMIN")
				.put("password", ABSCripto.encryptPassword("admin")).put("plantCode", "P1");
		return body;
	}

	/** Posts to a BPA endpoint with the device info and the given fields (name, value, ...). */
	private static JsonNode bpa(String endpoint, Object... fields) throws Exception {
		ObjectNode body = body();
		// Fields go in name/value pairs; a trailing name without a value is dropped. Lists become
		// JSON arrays.
		for (int i = 0; i + 1 < fields.length; i += 2) {
			body.set((String) fields[i], JSON.valueToTree(fields[i + 1]));
		}
		HttpResponse<String> response = RestServiceTest.send("POST", "/bpa/v1/" + endpoint, body.toString(), "admin");
		// Errors also answer HTTP 200 and are told apart by errorCode; the body is the failure
		// message.
		assertEquals(response.body(), 200, response.statusCode());
		return JSON.readTree(response.body());
	}

	/** {@link #bpa}, which must answer OK. */
	private static JsonNode ok(String endpoint, Object... fields) throws Exception {
		JsonNode answer = bpa(endpoint, fields);
		// BPA answers "OK"; the MUA endpoints answer "Code_OK" instead.
		assertEquals(endpoint + " " + answer, "OK", answer.get("errorCode").asText());
		return answer;
	}
}
