package obvatia.x.util;

public class ExcelExporter {

	public ExcelExporter(String text, DataTable dataTable, HSSFWorkbook hSSFWorkbook) {
	}

	public ExcelExporter(String text, org.primefaces.component.datatable.DataTable dataTable, org.apache.poi.hssf.usermodel.HSSFWorkbook hSSFWorkbook) {
	}

	public void exportToExcel() {
		// TODO
	}

}
