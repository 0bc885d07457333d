package obvatia.x.menu;

public interface IWebPage {

	public String getName();

	public String getNameRedirect();

}
