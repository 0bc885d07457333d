package obvatia.x.util;

import obvatia.newprintingengine.ReportEngineNew;

public class ReportUtils {

	public static String setReportURLForCDN(int number, long id, long id2) {
		throw new UnsupportedOperationException("setReportURLForCDN");
	}

	public static void printReport(ReportEngineNew reportEngineNew) {
		// TODO
	}

}
