package obvatia.x.controller;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.enterprise.context.Conversation;
import javax.enterprise.context.ConversationScoped;
import javax.inject.Inject;

/**
 * The values the pages of one conversation pass to each other (the selected object of a list, the list itself, the
 * operation, ...), kept per form or controller class and name. The conversation becomes long running with
 * {@link #initConversation()}; from then on its id travels with every redirect (<code>cid</code> parameter).
 */
@ConversationScoped
public class ConversationBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/** marks the classes CDI generates for proxies and intercepted beans */
	private static final String CDI_PROXY_MARK = "$Proxy$";

	@Inject
	private Conversation conversation;

	private final Map<String, Object> values = new HashMap<>();

	/**
	 * Makes the current conversation long running, if it is not yet.
	 */
	public void initConversation() {
		if (conversation.isTransient()) {
			conversation.begin();
		}
	}

	/**
	 * Ends the current conversation; its values are dropped at the end of the request.
	 */
	public void endConversation() {
		if (!conversation.isTransient()) {
			conversation.end();
		}
	}

	public Conversation getConversation() {
		return conversation;
	}

	/**
	 * @param owner the form or controller class the value belongs to
	 * @param name the name of the value
	 * @return the value, <code>null</code> when it is not set
	 */
	@SuppressWarnings("unchecked")
	public <V> V get(Class<?> owner, String name) {
		return (V) values.get(key(owner, name));
	}

	/**
	 * Sets a value; <code>null</code> removes it. A value makes the conversation long running (if it is not yet), so
	 * that the page the user goes to next still finds it.
	 *
	 * @param owner the form or controller class the value belongs to
	 * @param name the name of the value
	 * @param value the value
	 */
	public void set(Class<?> owner, String name, Object value) {
		if (value == null) {
			values.remove(key(owner, name));
		} else {
			initConversation();
			values.put(key(owner, name), value);
		}
	}

	private static String key(Class<?> owner, String name) {
		return ownerName(owner) + "#" + name;
	}

	/**
	 * The name of the bean class, also when called with the class of a CDI proxy of the bean.
	 */
	private static String ownerName(Class<?> owner) {
		Class<?> cls = owner;
		while (cls.getName().contains(CDI_PROXY_MARK) && cls.getSuperclass() != null) {
			cls = cls.getSuperclass();
		}
		return cls.getName();
	}

	@Override
	public String toString() {
		return "ConversationBean[" + (conversation.isTransient() ? "transient" : "cid=" + conversation.getId())
				+ ", values=" + values.keySet() + "]";
	}
}
