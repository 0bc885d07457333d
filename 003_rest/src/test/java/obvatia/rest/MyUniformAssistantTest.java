package obvatia.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.net.http.HttpResponse;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The My Uniform Assistant endpoints (/rest/mua/v1) in the service as {@link RestServiceTest} starts it, on the seeded
 * wearer Emma Claes (ID 1, user eclaes, PIN 1234). The logins are open; the other calls go with ADMIN's Basic login.
 */
public class MyUniformAssistantTest {

	private static final ObjectMapper JSON = new ObjectMapper();

	@BeforeClass
	public static void start() throws Exception {
		RestServiceTest.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		RestServiceTest.stop();
	}

	@Test
	public void wearerLogsInAndReadsProfileAndGarments() throws Exception {
		// A null password sends no Authorization header: the login endpoints answer without one.
		assertEquals(1, mua("loginWithUsernameAndPassword", null, "username", "eclaes", "password", "Uniform2024").get("wearerID").asLong());
		assertEquals("ERR_USER_LOGIN_001",
				mua("loginWithUsernameAndPassword", null, "username", "eclaes", "password", "x").get("errorCode").asText());
		// the last 5 digits of a garment, then the PIN (two-factor authentication); a wrong PIN gets its error
		JsonNode garmentLogin = mua("loginWithGarment", null, "idCode", "00011");
		assertEquals("1 true", garmentLogin.get("wearerID") + " " + garmentLogin.get("pinRequired"));
		// checkWearerPin is not open like the logins: without a Basic login it gets 401.
		assertEquals(401, RestServiceTest.send("POST", "/mua/v1/checkWearerPin", "{\"wearerID\":1,\"pin\":\"1234\"}", null).statusCode());
		assertEquals("ERR_PIN_001", mua("checkWearerPin", "admin", "wearerID", 1, "pin", "9999").get("errorCode").asText());
		ok("checkWearerPin", "wearerID", 1, "pin", "1234");
		JsonNode profile = ok("getWearerProfile", "wearerID", 1);
		assertEquals("Emma Claes, St. Mary Hospital, Surgery, emma.claes@stmary.example", profile.get("fullName").asText() + ", "
				+ profile.get("customerName").asText() + ", " + profile.get("departmentName").asText() + ", " + profile.get("email").asText());
		JsonNode garments = ok("getWearerInventories", "wearerID", 1).get("garments");
		assertEquals("[TUNIC, TROUSERS] [3, 2]", garments.findValuesAsText("productCode") + " " + garments.findValues("quantity"));
		assertEquals("[2000000100042, 2000000100059]", ok("uniqueItemsPerGarment", "wearerID", 1, "productCode", "TROUSERS")
				.findValuesAsText("idCode").toString());
	}

	@Test
	public void repairFlagShowsInTheRepairsList() throws Exception {
		// The short code 00042 resolves to the full item 2000000100042, the same expansion the
		// garment login uses.
		assertEquals("2000000100042", ok("validateRepairScan", "wearerID", 1, "idCode", "00042").at("/uniqueItem/idCode").asText());
		assertEquals("Code_OK", mua("createRepairFlag", "admin", "wearerID", 1, "idCode", "00042", "remark", "Zip broken").get("errorCode").asText());
		JsonNode repair = ok("wearerRepairs", "wearerID", 1).at("/repairs/0");
		assertEquals("2000000100042 Repair requested by web Zip broken", repair.get("idCode").asText() + " "
				+ repair.get("flagDescription").asText() + " " + repair.get("remark").asText());
		// A null completedDate marks the new repair as still open. Validating the same item again
		// then gets ERR_REPAIR_004.
		assertTrue(repair.get("completedDate").isNull());
		assertEquals("ERR_REPAIR_004", mua("validateRepairScan", "admin", "wearerID", 1, "idCode", "00042").get("errorCode").asText());
	}

	@Test
	public void lostItemIsReportedAndDeleted() throws Exception {
		JsonNode choices = ok("getGarmentsForLostItems", "wearerID", 1);
		assertEquals("Lost phone", choices.at("/lostItemFlags/0/description").asText());
		// The flag ID is taken from the answer rather than assumed, so the test does not depend on
		// how the seed numbers the flags.
		long phone = choices.at("/lostItemFlags/0/id").asLong();
		ok("createLostItemFlagAndContact", "wearerID", 1, "lostItemFlagID", phone, "leftIn", "2000000100059",
				"freeText", "Black phone", "phoneNumber", "+32 470 99 88 77");
		JsonNode pending = ok("wearerLostAndFoundItems", "wearerID", 1).at("/lostItems/0");
		// A new lost item report starts with status 0 and is also shown as a flag on the garment
		// it was left in.
		assertEquals("2000000100059 Lost phone 0", pending.get("leftIn").asText() + " "
				+ pending.at("/lostItemFlag/description").asText() + " " + pending.get("status"));
		assertEquals("+32 470 99 88 77", ok("getWearerContactInfo", "wearerID", 1).get("phoneNumber").asText());
		assertTrue(flagsOnGarments().contains("Lost phone"));
		ok("deleteLostItem", "wearerID", 1, "lostItemsHistoryID", pending.get("id").asLong());
		JsonNode left = ok("wearerLostAndFoundItems", "wearerID", 1).get("lostItems");
		// After the delete, only the seeded report for 2000000100035 remains and the Lost phone
		// flag is gone from the garments.
		assertEquals("[2000000100035]", left.findValuesAsText("leftIn").toString());
		assertFalse(flagsOnGarments().contains("Lost phone"));
	}

	private static List<String> flagsOnGarments() throws Exception {
		return ok("getGarmentsForLostItems", "wearerID", 1).get("garments").findValuesAsText("flagDescription");
	}

	/** Posts the given fields (name, value, ...) to a MUA endpoint, with ADMIN's Basic login when a password is given. */
	private static JsonNode mua(String endpoint, String password, Object... fields) throws Exception {
		ObjectNode body = JSON.createObjectNode();
		// Fields go in pairs, and the i + 1 < length test drops a trailing name without a value.
		// valueToTree turns numbers, booleans and lists into their JSON forms.
		for (int i = 0; i + 1 < fields.length; i += 2) {
			body.set((String) fields[i], JSON.valueToTree(fields[i + 1]));
		}
		HttpResponse<String> response = RestServiceTest.send("POST", "/mua/v1/" + endpoint, body.toString(), password);
		// The response body is the assertion message, so a non-200 answer shows what the service
		// said.
		assertEquals(response.body(), 200, response.statusCode());
		return JSON.readTree(response.body());
	}

	/** {@link #mua} with ADMIN's login, which must answer Code_OK. */
	private static JsonNode ok(String endpoint, Object... fields) throws Exception {
		JsonNode answer = mua(endpoint, "admin", fields);
		assertEquals(endpoint + " " + answer, "Code_OK", answer.get("errorCode").asText());
		return answer;
	}
}
