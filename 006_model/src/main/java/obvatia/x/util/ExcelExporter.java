package obvatia.x.util;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.component.ValueHolder;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.util.WorkbookUtil;
import org.primefaces.component.api.UIColumn;
import org.primefaces.component.datatable.DataTable;

/**
 * Writes the rows of a PrimeFaces data table to an Excel (.xls) workbook: one sheet named after the export file, a
 * bold header row with the header texts of the exported columns and one row per table row (the filtered rows when
 * the table is filtered). Numbers are written as numeric cells, the other values as the text the table shows.
 * <p>
 * Used as post processor of the PrimeFaces data exporter: the workbook it made is replaced by this content.
 */
public class ExcelExporter {

	private static final int MAX_SHEET_NAME_LENGTH = 31;

	private final String fileName;
	private final DataTable dataTable;
	private final HSSFWorkbook workbook;

	/**
	 * @param fileName the name of the export file, also the name of the sheet
	 * @param dataTable the table to export
	 * @param workbook the workbook to write to
	 */
	public ExcelExporter(String fileName, DataTable dataTable, HSSFWorkbook workbook) {
		this.fileName = fileName;
		this.dataTable = dataTable;
		this.workbook = workbook;
	}

	/**
	 * Writes the header and the rows of the table to the first sheet of the workbook.
	 */
	public void exportToExcel() {
		if (workbook == null || dataTable == null) {
			return;
		}
		HSSFSheet sheet = prepareSheet();
		List<UIColumn> columns = getExportedColumns();

		HSSFCellStyle headerStyle = createHeaderStyle();
		HSSFRow headerRow = sheet.createRow(0);
		for (int c = 0; c < columns.size(); c++) {
			HSSFCell cell = headerRow.createCell(c);
			cell.setCellStyle(headerStyle);
			cell.setCellValue(headerText(columns.get(c)));
		}

		FacesContext context = FacesContext.getCurrentInstance();
		int rowCount = dataTable.getRowCount();
		int originalRowIndex = dataTable.getRowIndex();
		try {
			for (int r = 0; r < rowCount; r++) {
				dataTable.setRowIndex(r);
				if (!dataTable.isRowAvailable()) {
					break;
				}
				HSSFRow row = sheet.createRow(r + 1);
				for (int c = 0; c < columns.size(); c++) {
					writeCell(row.createCell(c), context, columns.get(c));
				}
			}
		} finally {
			dataTable.setRowIndex(originalRowIndex);
		}

		for (int c = 0; c < columns.size(); c++) {
			sheet.autoSizeColumn(c);
		}
	}

	private HSSFSheet prepareSheet() {
		String sheetName = WorkbookUtil.createSafeSheetName(
				fileName == null || fileName.trim().isEmpty() ? "Export" : truncate(fileName.trim()));
		HSSFSheet sheet;
		if (workbook.getNumberOfSheets() == 0) {
			sheet = workbook.createSheet(sheetName);
		} else {
			sheet = workbook.getSheetAt(0);
			for (int r = sheet.getLastRowNum(); r >= 0; r--) {
				if (sheet.getRow(r) != null) {
					sheet.removeRow(sheet.getRow(r));
				}
			}
			while (sheet.getNumMergedRegions() > 0) {
				sheet.removeMergedRegion(0);
			}
			workbook.setSheetName(0, sheetName);
		}
		return sheet;
	}

	private static String truncate(String name) {
		return name.length() > MAX_SHEET_NAME_LENGTH ? name.substring(0, MAX_SHEET_NAME_LENGTH) : name;
	}

	private HSSFCellStyle createHeaderStyle() {
		HSSFFont font = workbook.createFont();
		font.setBold(true);
		HSSFCellStyle style = workbook.createCellStyle();
		style.setAlignment(HorizontalAlignment.CENTER);
		style.setFont(font);
		return style;
	}

	/**
	 * @return the visible and exportable columns of the table, in the order the table shows them
	 */
	private List<UIColumn> getExportedColumns() {
		List<UIColumn> exported = new ArrayList<>();
		for (UIColumn column : dataTable.getColumns()) {
			if (column.isRendered() && column.isVisible() && column.isExportable()) {
				exported.add(column);
			}
		}
		return exported;
	}

	private static String headerText(UIColumn column) {
		if (column.getHeaderText() != null) {
			return column.getHeaderText();
		}
		UIComponent header = column.getFacet("header");
		if (header instanceof ValueHolder) {
			Object value = ((ValueHolder) header).getValue();
			return value == null ? "" : value.toString();
		}
		return "";
	}

	private static void writeCell(HSSFCell cell, FacesContext context, UIColumn column) {
		if (!(column instanceof UIComponent)) {
			return;
		}
		StringBuilder text = new StringBuilder();
		Object singleValue = null;
		int valueCount = 0;
		for (UIComponent child : ((UIComponent) column).getChildren()) {
			if (!child.isRendered() || !(child instanceof ValueHolder)) {
				continue;
			}
			ValueHolder holder = (ValueHolder) child;
			Object value = holder.getValue();
			if (value == null) {
				continue;
			}
			Converter converter = holder.getConverter();
			String shown = converter != null ? converter.getAsString(context, child, value) : null;
			singleValue = converter != null ? shown : value;
			valueCount++;
			text.append(shown != null ? shown : value instanceof Date ? value.toString() : String.valueOf(value));
		}
		if (valueCount == 1 && singleValue instanceof Number) {
			cell.setCellValue(((Number) singleValue).doubleValue());
		} else {
			cell.setCellValue(text.toString());
		}
	}
}
