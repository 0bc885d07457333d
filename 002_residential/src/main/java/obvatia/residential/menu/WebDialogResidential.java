/*
 * Lists residential dialogs, each with a code, an optional page and an optional icon.
 */
package obvatia.residential.menu;

import obvatia.x.menu.IWebDialog;

public enum WebDialogResidential implements IWebDialog {
	/**
	 * Built with the two-argument constructor, so its page and its icon are both null.
	 */
	Full_Access_Dialog("FullAcessDialog", null),
	
	; 
	private String code;
	private WebPageResidential xhtmlPage;
	private String icon;
	
	private WebDialogResidential(String code, WebPageResidential xhtmlPage){
		this.code = code;
		this.xhtmlPage = xhtmlPage;
	}
	
	private WebDialogResidential(String code, WebPageResidential xhtmlPage,String icon){
		this.code = code;
		this.xhtmlPage = xhtmlPage;
		this.icon = icon;
	}

	
	@Override
	public String getCode() {
		return code;
	}

	@Override
	public WebPageResidential getXhtmlPage() {
		return xhtmlPage;
	}


	public String getIcon() {
		return icon;
	}


        
}
