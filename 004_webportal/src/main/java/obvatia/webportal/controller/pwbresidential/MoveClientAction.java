package obvatia.webportal.controller.pwbresidential;

public class MoveClientAction {

	public void move() {
		// TODO
	}

}
