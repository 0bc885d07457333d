package obvatia.reportserver;

public interface IReportServer {

	public void testPing();

}
