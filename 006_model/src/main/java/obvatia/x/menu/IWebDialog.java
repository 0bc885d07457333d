package obvatia.x.menu;

public interface IWebDialog {

	public String getCode();

	public WebPageResidential getXhtmlPage();

}
