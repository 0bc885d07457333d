package obvatia.residential.controller;

import java.util.ArrayList;

public class LoginController {

	private ArrayList businessUnitList;
	private ArrayList workstationList;
	private String currentPage;

	public static void logoutFromAbsServerAndEndConversation(HttpSession httpSession) {
		// TODO
	}

	public ArrayList getBusinessUnitList() {
		return businessUnitList;
	}

	public ArrayList getWorkstationList() {
		return workstationList;
	}

	public String getCurrentPage() {
		return currentPage;
	}

}
