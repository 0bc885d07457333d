package obvatia.x.model;

import obvatia.bl.billing.RouteControl;
import obvatia.x.menu.IWebDialog;

public class GenericForm<T> {

	public static final int currentObject = 1;
	public static final int conversationBean = 2;

	private IWebDialog licenseDialogCode;
	private RouteControl currentObject;

	public IWebDialog getLicenseDialogCode() {
		return licenseDialogCode;
	}

	public void setCurrentObject(RouteControl routeControl) {
		this.currentObject = routeControl;
	}

	public void actionAfterWebUserSettingsInjected() {
		// TODO
	}

}
