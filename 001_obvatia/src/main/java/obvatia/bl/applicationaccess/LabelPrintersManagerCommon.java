package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class LabelPrintersManagerCommon extends PersistentObject {

	public LabelPrintersManagerCommon() {
		this(-1);
	}

	public LabelPrintersManagerCommon(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

	/**
	 * Returns the name of the file that the labels of a print queue are written to in the print directory of a label
	 * printer. The name tells which application server, workstation and print queue type the labels come from, so
	 * that clients of several servers or stations can share one print directory; labels printed later by the same
	 * source are appended to the same file. Characters that are not letters, digits, '-' or '.' become '_'.
	 * <P>
	 *
	 * @param serverName
	 *          the host of the application server.
	 * @param portNumber
	 *          the port of the application server.
	 * @param fileNumber
	 *          the number of the file for this source (1 for the first one).
	 * @param printQueueType
	 *          the type of the print queue.
	 * @param stationNumber
	 *          the number of the workstation that prints.
	 * @return the file name, for instance <code>Labels_absserver_1099_WS01_2_1.txt</code>.
	 */
	public static String getLabelsFileName(String serverName, int portNumber, int fileNumber, int printQueueType,
			String stationNumber) {
		return "Labels_" + safe(serverName) + "_" + portNumber + "_" + safe(stationNumber) + "_" + printQueueType + "_"
				+ fileNumber + ".txt";
	}

	private static String safe(String text) {
		if (text == null || text.trim().isEmpty()) {
			return "none";
		}
		return text.trim().replaceAll("[^A-Za-z0-9.-]", "_");
	}

}
