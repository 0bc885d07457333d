/*
 * Prints the client delivery note report for one note ID. printClientDeliveryNote collects report
 * parameters for the note and has the app server store them under a report run ID. It then passes
 * that ID, the user's language code and the workstation ID to a ReportEngineNew, fills the
 * remaining parameters with neutral values and hands the engine to ReportUtils for printing. It
 * reads the WEB user and the residentialDeliveryNote flag from the session, so it needs a current
 * JSF request.
 */
package obvatia.webportal.controller.pwbresidential;

import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.customer.WEBUser;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.webportal.model.ServletInitParams;
import obvatia.webportal.util.ReportUtils;

import java.util.ArrayList;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * This class is used for printing the ClientDeliveryNote report.
 * 
 */
public class PrintClientDeliveryNoteReport {

	public static final String clientDeliveryNoteRPT = "ClientDeliveryNote.rpt";

	/**
	 * Prints the ClientDeliveryNote.rpt report for the given client delivery note.
	 * 
	 * @param cdn_id
	 */
	public static void printClientDeliveryNote(long cdn_id) throws Exception {

		// Needs a session holding webuser and a Boolean under residentialDeliveryNote; if that
		// flag is missing, unboxing it fails.
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		ServletContext servletContext = (ServletContext) context.getContext();
		ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");

		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
		ServletInitParams servletInitParams = ServletInitParams.getInstance();

		ReportEngineNew ren = new ReportEngineNew(clientDeliveryNoteRPT);
		ReportParam rp = null;
		ArrayList<ReportParam> parameters = new ArrayList<>();
		// For a residential delivery note, one report parameter is created per outscan workstation;
		// without any, the current station is used.
		boolean hasResidentDelNote = (boolean) session.getAttribute("residentialDeliveryNote");
		if (hasResidentDelNote) {
			// Two outscan workstations, for example, give two parameters, each with the same note
			// ID and one workstation code as its string value.
			ArrayList<String> workstations = proxyAppServer.getPWBMgr().getOutscanWorkstationsCodes(cdn_id);
			if (workstations != null && !workstations.isEmpty()) {
				for (int i = 0; i < workstations.size(); i++) {
					rp = new ReportParam(cdn_id);
					rp.setStringValue(String.valueOf(workstations.get(i)));
					parameters.add(rp);
				}
			} else {
				rp = new ReportParam(cdn_id);
				// Uses the code of the workstation configured for this servlet's station number.
				rp.setStringValue(proxyAppServer.getConfigurationMgr().getWorkstation(servletInitParams.getStationNumber()).getCode());
				parameters.add(rp);
			}
		} else {
			rp = new ReportParam(cdn_id);
			parameters.add(rp);
		}

		// The run ID returned for the stored parameter list is what ties the report to those
		// parameters.
		long reportRunID = proxyAppServer.getApplicationAccessMgr().createReportParams(parameters);
		ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
		ren.setParameter("{?PARAM_LANGUAGECODE}", webUser.getLanguage().getCode());
		ren.setParameter("{?PARAM_WORKSTATION_ID}", String.valueOf(ProxyAppServer.getInstance().getWorkstationID()));
		fillDummyParameters(ren);
		ReportUtils.printReport(ren);
	}

	/*
	 * parameters which are not used for this report type
	 */
	private static void fillDummyParameters(ReportEngineNew ren) {

		// Customer -1, lower bounds of 0, upper bounds made of nines, and the max date for both
		// delivery dates fill each filter this report does not use.
		ren.setParameter("{?PARAM_CUSTOMER_ID}", String.valueOf(-1));
		ren.setParameter("{?PARAM_FROM_DEPARTMENT}", String.valueOf(0));
		ren.setParameter("{?PARAM_TO_DEPARTMENT}", String.valueOf(999999));
		ren.setParameter("{?PARAM_FROM_CLIENT}", String.valueOf(0));
		ren.setParameter("{?PARAM_TO_CLIENT}", String.valueOf(999999));
		ren.setParameter("{?PARAM_YEAR}", String.valueOf(0));
		ren.setParameter("{?PARAM_WEEK}", String.valueOf(0));
		ren.setParameter("{?PARAM_FROM_BATCHNR}", String.valueOf(0));
		ren.setParameter("{?PARAM_TO_BATCHNR}", String.valueOf(999999));
		ren.setParameter("{?PARAM_FROM_NOTENR}", String.valueOf(0));
		ren.setParameter("{?PARAM_TO_NOTENR}", String.valueOf(999999999999L));
		ren.setParameter("{?PARAM_FROM_DELIVERYDATE}", String.valueOf(ABSUtil.getABSMaxDate()));
		ren.setParameter("{?PARAM_TO_DELIVERYDATE}", String.valueOf(ABSUtil.getABSMaxDate()));

	}
}
