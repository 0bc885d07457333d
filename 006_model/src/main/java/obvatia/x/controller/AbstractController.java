package obvatia.x.controller;

import java.util.ArrayList;
import obvatia.residential.model.pwb.residentialdelivery.MissingItemsForm;

public class AbstractController<T, U> {

	public static final int conversationBean = 2;
	public static final int logger = 3;

	private MissingItemsForm form;
	private ArrayList conversationBean;
	private String currentPage;

	public void init() {
		// TODO
	}

	public MissingItemsForm getForm() {
		return form;
	}

	public void setForm(MissingItemsForm form) {
		this.form = form;
	}

	public ArrayList getConversationBean() {
		return conversationBean;
	}

	public String getCurrentPage() {
		return currentPage;
	}

}
