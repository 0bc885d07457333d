package obvatia.util;

public class ABSProcessListener {

	public void unregisterProcessListener() {
		// TODO
	}

}
