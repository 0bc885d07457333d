package obvatia.x.controller;

import java.util.ArrayList;

public class AbstractBasicController {

	private ArrayList conversationBean;

	public void init() {
		// TODO
	}

	public ArrayList getConversationBean() {
		return conversationBean;
	}

}
