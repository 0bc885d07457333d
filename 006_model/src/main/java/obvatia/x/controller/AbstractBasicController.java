package obvatia.x.controller;

import obvatia.x.util.Logger;

import java.io.Serializable;

import javax.inject.Inject;

/**
 * Base of the controllers of the x web applications: the conversation the pages share their values in and a log.
 */
public abstract class AbstractBasicController implements Serializable {

	private static final long serialVersionUID = 1L;

	@Inject
	protected ConversationBean conversationBean;

	protected final Logger logger = new Logger(getClass());

	/**
	 * Initializes the controller once its beans are injected; controllers that override it call it first.
	 */
	public void init() {
		if (logger.isDebugEnabled()) {
			logger.debug("Init " + getClass().getName() + " in " + conversationBean);
		}
	}

	public ConversationBean getConversationBean() {
		return conversationBean;
	}
}
