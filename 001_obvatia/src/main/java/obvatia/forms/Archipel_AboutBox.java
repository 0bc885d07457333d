package obvatia.forms;

import javax.swing.JFrame;

public class Archipel_AboutBox {

	private Object locationRelativeTo;
	private boolean modal;
	private boolean visible;

	public Archipel_AboutBox(JFrame jFrame) {
	}

	public void dispose() {
		// TODO
	}

	public void setLocationRelativeTo(Object object) {
		this.locationRelativeTo = object;
	}

	public void setModal(boolean flag) {
		this.modal = flag;
	}

	public void setVisible(boolean flag) {
		this.visible = flag;
	}

}
