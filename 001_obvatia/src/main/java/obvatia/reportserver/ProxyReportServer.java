package obvatia.reportserver;

public class ProxyReportServer {

	public static IReportServer lookupForReportServer(String text, int number) {
		throw new UnsupportedOperationException("lookupForReportServer");
	}

}
