package obvatia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import obvatia.bl.applicationaccess.ContactFollowUpNote;
import obvatia.bl.billing.ContactHelper;
import obvatia.bl.database.DatabaseScript;
import obvatia.bl.pwb.LTXSortingDevice;
import obvatia.bl.pwb.LTXSortingDeviceMessage;
import obvatia.pdf.PdfUtils;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The message and document helpers of the core library, on input the tests make. */
public class CoreHelpersTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void sortingDeviceMessageIsParsedAndFilled() {
		LTXSortingDeviceMessage msg = new LTXSortingDeviceMessage();
		msg.setMessageType(LTXSortingDeviceMessage.TYPE_COMMAND);
		msg.setMessage("#002[ROW:2][POS:3]#$41[CUNA:6]#035[CHECK]");
		assertEquals(LTXSortingDeviceMessage.PARSE_MESSAGE_RESULT_OK, msg.parseMessage());
		msg.setSortingDevice(new LTXSortingDevice());
		String filled = msg.fillMessage("7", "12", 1001, "St. Mary Hospital", 0, "", 0, "", "", 0);
		String body = "\u0002" + "7 " + "12 " + "A" + "St. Ma" + "#";
		assertEquals(body + new LTXSortingDevice().calculateCheckDigits(body), filled);

		msg.setMessage("[ROW][WING]");
		assertEquals(7, msg.parseMessage()); // WING is no field
		msg.setMessage("[ROW][POS");
		assertEquals(6, msg.parseMessage()); // unclosed bracket
		msg.setMessage("[ROW]#9x");
		assertEquals(6, msg.parseMessage()); // # without a valid code
	}

	@Test
	public void followUpNotesAreHtmlNewestFirst() {
		ContactFollowUpNote old = note("Ann", "2024-06-01 09:00:00", "2024-06-01 09:00:00", "Called <back>\nno answer");
		ContactFollowUpNote recent = note("Bob", "2024-06-03 10:00:00", "2024-06-04 11:30:00", "Sent offer & prices");
		List<ContactFollowUpNote> notes = new ArrayList<>(List.of(old, recent));
		String html = ContactHelper.formatFollowUpNotes(notes, true);
		assertTrue(html, html.indexOf("<b>Bob</b>") < html.indexOf("<b>Ann</b>"));
		assertTrue(html, html.contains("Sent offer &amp; prices<br><hr />"));
		assertTrue(html, html.contains("Called &lt;back&gt;<br>no answer<br><hr />"));
		assertEquals(1, html.split("Last modified", -1).length - 1); // only Bob's note was changed later
		assertTrue(ContactHelper.formatFollowUpNotes(notes, false).contains("-----<br>"));
	}

	private static ContactFollowUpNote note(String user, String created, String modified, String text) {
		ContactFollowUpNote note = new ContactFollowUpNote();
		note.setCreatedByUserFullName(user);
		note.setCreationTimestamp(Timestamp.valueOf(created));
		note.setTimestamp(Timestamp.valueOf(modified));
		note.setNote(text);
		return note;
	}

	@Test
	public void pdfsAreMergedAndOverlaid() throws IOException {
		String body = pdf("body.pdf", "BODY ONE", "BODY TWO");
		String extra = pdf("extra.pdf", "EXTRA");
		String stamp = pdf("stamp.pdf", "DRAFT");
		String merged = new File(folder.getRoot(), "merged.pdf").getPath();
		PdfUtils.mergePdfFiles(merged, List.of(body, extra));
		assertEquals(List.of("BODY ONE", "BODY TWO", "EXTRA"), pages(merged));

		String whole = new File(folder.getRoot(), "whole.pdf").getPath();
		PdfUtils.overlayPdfWholeDocument(merged, stamp, whole);
		pages(whole).forEach(text -> assertTrue(text, text.contains("DRAFT")));

		String single = new File(folder.getRoot(), "single.pdf").getPath();
		PdfUtils.overlayPdfSinglePage(2, merged, stamp, single);
		List<String> texts = pages(single);
		assertFalse(texts.get(0).contains("DRAFT"));
		assertTrue(texts.get(1).contains("DRAFT") && texts.get(1).contains("BODY TWO"));
		assertFalse(texts.get(2).contains("DRAFT"));
	}

	private String pdf(String name, String... pageTexts) throws IOException {
		File file = new File(folder.getRoot(), name);
		try (PDDocument doc = new PDDocument()) {
			for (String text : pageTexts) {
				PDPage page = new PDPage();
				doc.addPage(page);
				try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
					cs.beginText();
					cs.setFont(PDType1Font.HELVETICA, 14);
					cs.newLineAtOffset(72, text.equals("DRAFT") ? 400 : 700);
					cs.showText(text);
					cs.endText();
				}
			}
			doc.save(file);
		}
		return file.getPath();
	}

	private static List<String> pages(String file) throws IOException {
		List<String> texts = new ArrayList<>();
		try (PDDocument doc = PDDocument.load(new File(file))) {
			PDFTextStripper stripper = new PDFTextStripper();
			for (int page = 1; page <= doc.getNumberOfPages(); page++) {
				stripper.setStartPage(page);
				stripper.setEndPage(page);
				texts.add(stripper.getText(doc).trim().replaceAll("\\s*\\R\\s*", " "));
			}
		}
		return texts;
	}

	@Test
	public void scriptGuardRefusesDataChangingStatements() {
		assertTrue(guard("SELECT name FROM customer -- DELETE them later"));
		assertTrue(guard("select updated_at, created_by from invoice"));
		assertFalse(guard("select 1 from dual; /* fix */ UPDATE invoice set status = 2"));
		assertFalse(guard("delete from wearer"));
		assertTrue(new DatabaseScript().isAllowExecution()); // no script yet
	}

	private static boolean guard(String sql) {
		DatabaseScript script = new DatabaseScript();
		script.setScript(new StringBuffer(sql));
		return script.isAllowExecution();
	}
}
