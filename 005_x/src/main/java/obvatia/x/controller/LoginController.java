package obvatia.x.controller;

import java.util.ArrayList;
import obvatia.residential.controller.HttpSession;

public class LoginController {

	private ArrayList businessUnitList;
	private ArrayList workstationList;

	public static void logoutFromAbsServerAndEndConversation(HttpSession httpSession) {
		// TODO
	}

	public ArrayList getBusinessUnitList() {
		return businessUnitList;
	}

	public ArrayList getWorkstationList() {
		return workstationList;
	}

}
