/*
 * Merges PDF files and draws one overlay PDF behind chosen pages of an existing PDF using PDFBox.
 * Each overlay method loads the input, maps 1-based page numbers to the overlay file path, passes
 * that map to applyOverlay, saves the result, then closes the overlay and the document through
 * try-with-resources.
 */
package obvatia.pdf;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.pdfbox.io.MemoryUsageSetting;
import org.apache.pdfbox.multipdf.Overlay;
import org.apache.pdfbox.multipdf.PDFMergerUtility;
import org.apache.pdfbox.pdmodel.PDDocument;

public final class PdfUtils {

    private PdfUtils() {
    }

    public static void mergePdfFiles(String resultFile, List<String> filesToMerge) throws IOException {
        PDFMergerUtility pdfMerge = new PDFMergerUtility();
        for (String fileLocation : filesToMerge) {
            pdfMerge.addSource(new File(fileLocation));
        }
        pdfMerge.setDestinationFileName(resultFile);
        // The whole merge is held in main memory, so heap use grows with the combined size of the
        // sources.
        pdfMerge.mergeDocuments(MemoryUsageSetting.setupMainMemoryOnly());
    }

    public static void overlayPdfWholeDocument(String initialFile, String overlayFile, String result) throws IOException {
        try (PDDocument realDoc = PDDocument.load(new File(initialFile))) {
            Map<Integer, String> overlayGuide = new HashMap<>();
            for (int i = 0; i < realDoc.getNumberOfPages(); i++) {
                // Overlay numbers pages from 1, so index i becomes page i + 1; a three-page
                // document gets keys 1, 2 and 3.
                overlayGuide.put(i + 1, overlayFile);
            }
            try (Overlay overlay = applyOverlay(realDoc, overlayGuide)) {
                realDoc.save(result);
            }
        }
    }

    public static void overlayPdfMultiplePages(List<Integer> pages, String initialFile, String overlayFile, String result) throws IOException {
        try (PDDocument realDoc = PDDocument.load(new File(initialFile))) {
            Map<Integer, String> overlayGuide = new HashMap<>();
            // Page numbers are used as given, so they must be 1-based; duplicates collapse into
            // one map entry.
            for (Integer page : pages) {
                overlayGuide.put(page, overlayFile);
            }
            try (Overlay overlay = applyOverlay(realDoc, overlayGuide)) {
                // Saving happens inside the overlay's try block so the overlay documents it loaded
                // stay open while their content is written.
                realDoc.save(result);
            }
        }
    }

    public static void overlayPdfSinglePage(int page, String initialFile, String overlayFile, String result) throws IOException {
        try (PDDocument realDoc = PDDocument.load(new File(initialFile))) {
            Map<Integer, String> overlayGuide = new HashMap<>();
            overlayGuide.put(page, overlayFile);
            try (Overlay overlay = applyOverlay(realDoc, overlayGuide)) {
                realDoc.save(result);
            }
        }
    }

    private static Overlay applyOverlay(PDDocument realDoc, Map<Integer, String> overlayGuide) throws IOException {
        Overlay overlay = new Overlay();
        try {
            overlay.setInputPDF(realDoc);
            overlay.setOverlayPosition(Overlay.Position.BACKGROUND);
            overlay.overlay(overlayGuide);
        } catch (IOException | RuntimeException e) {
            // If setup fails the caller never receives the overlay, so it is closed here before
            // the exception is rethrown unchanged.
            overlay.close();
            throw e;
        }
        // The caller owns the returned overlay and closes it after saving.
        return overlay;
    }
}
