/*
 * Prints a client delivery note from a view-scoped JSF bean. The view sets cdnDTO, then doPrint
 * reads the session's language and form print configuration and builds a PDF report URL. It packs
 * that URL and user-session details into a GenericLPSDTO, hands it to the print manager, and waits
 * for one reply. Each failure is thrown as an Exception whose message starts with a
 * PrinterResponseDTO error code.
 */
package obvatia.residential.controller.pwb.residentialdelivery;

import obvatia.bl.customer.Language;
import obvatia.dto.DTONumber;
import obvatia.dto.printserver.DTOFormPrintConfiguration;
import obvatia.dto.printserver.DTOListFormPrintConfiguration;
import obvatia.util.ABSResourceBundle;
import obvatia.x.printing.PrintingWebClientApiMgr;
import obvatia.x.printing.dto.GenericLPSDTO;
import obvatia.x.printing.dto.PrinterResponseDTO;
import obvatia.x.util.ReportUtils;
import obvatia.x.util.Utils;

import java.io.Serializable;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

@Named
@ViewScoped
public class PrintCDNController implements Serializable {
	
	private static final String RPT_EXT = ".rpt";
	/**
	 * Seconds doPrint waits on the reply queue before reporting TIMEOUT.
	 */
	private static final long TIMEOUT = 25;
	
	private DTONumber cdnDTO;
	@Inject
    PrintingWebClientApiMgr printMgr;
	
	public DTONumber getCdnDTO() {
		return cdnDTO;
	}
	
	public void setCdnDTO(DTONumber cdnDTO) {
		this.cdnDTO = cdnDTO;
	}
	
	/**
	 * Returns normally only when the reply code equals OK; a missing note, language or
	 * configuration, URL failure, timeout or any other reply code throws.
	 */
	public void doPrint() throws Exception {
		
		ABSResourceBundle res = ABSResourceBundle.getBundle("TSPWB_Res");
		
		if (cdnDTO == null) {
			throw new Exception(PrinterResponseDTO.ErrorCode.NOTENRNOTFOUND + " " + res.getString("msgNoCdn"));
		}
		
		Language language = (Language) Utils.getHttpSessionAttr("currentLanguage");
		if (language == null) {
			throw new Exception(PrinterResponseDTO.ErrorCode.NOLANGUAGE + " " + res.getString("msgNoLanguage"));
		}
		
		DTOFormPrintConfiguration dtoFormPrintConf = getFormPrintConfig();
		if (dtoFormPrintConf == null) {
			throw new Exception(PrinterResponseDTO.ErrorCode.NOFPCFOUND + " " + res.getString("msgNoFormPrint"));
		}
		
		String url = null;
		try {
			// Any exception while building the URL is replaced by an INVALIDURL exception carrying
			// only the bundle message.
			url = ReportUtils.setReportURLForCDN(ReportUtils.VIEW_RPT_USE_PDF, language.getID(), cdnDTO.getID());
		} catch (Exception e) {
			throw new Exception(PrinterResponseDTO.ErrorCode.INVALIDURL + " " + res.getString("msgInvalidURL"));
		}
		GenericLPSDTO dto = createDTOLPS(url, dtoFormPrintConf);
		
		BlockingQueue<PrinterResponseDTO> result = printMgr.print(dto);
		PrinterResponseDTO resDto = result.poll(TIMEOUT, TimeUnit.SECONDS); // wait to receive the message
		// poll returns null when no reply arrives within TIMEOUT seconds.
		if (resDto == null) {
			throw new Exception(PrinterResponseDTO.ErrorCode.TIMEOUT + " " + res.getString("msgTimeout"));	// exception thrown if time exceeds allowed time of 25 seconds
		}
		
		if (!PrinterResponseDTO.ErrorCode.OK.equals(resDto.getErrorCode())) {
			throw new Exception(resDto.getErrorCode() + " " + resDto.getDetailMessage());
		}
		
	}
	
	private GenericLPSDTO createDTOLPS(String url, DTOFormPrintConfiguration dtoFormPrintConf) {
		GenericLPSDTO dto = new GenericLPSDTO();
		dto.setBuCode(Utils.getProxy().getUserSession().getBusinessUnit().getCode());
		dto.setDialogCode(dtoFormPrintConf.getDialogCode());
		dto.setLink(url);
		dto.setNumber(String.valueOf(cdnDTO.getNumber()));
		// A per-workstation printer name, when set, takes priority over the configuration's
		// default printer.
		dto.setPrinterName(dtoFormPrintConf.getPrinterPerWorkstationName() != null ? dtoFormPrintConf.getPrinterPerWorkstationName() : dtoFormPrintConf.getPrinterName());
		dto.setReportName(dtoFormPrintConf.getPredefinedReportName());
		dto.setReprint(false);
		dto.setSysUser(Utils.getProxy().getUserSession().getSysUserProfile().getName());
		dto.setWsCode(Utils.getProxy().getUserSession().getWorkstationCode());
		dto.setNoOfCopies(dtoFormPrintConf.getNumberOfCopies());
		return dto;
	}
	
	private DTOFormPrintConfiguration getFormPrintConfig() {
		// The session must hold this attribute; if it is absent, list is null and the next line
		// throws NullPointerException.
		DTOListFormPrintConfiguration list = (DTOListFormPrintConfiguration) Utils.getCurrentHttpSession().getAttribute("listFormPrintConfig");
		// The stored report name lacks the extension, so ".rpt" is appended before a
		// case-insensitive compare; for example "clientdeliverynote" matches. The first match
		// wins, and null, which doPrint reports as NOFPCFOUND, results when none match.
		DTOFormPrintConfiguration dto = list.getListFormPrintConfiguration().stream().filter(c -> "OutscanSort".equalsIgnoreCase(c.getDialogCode()) && "ClientDeliveryNote.rpt".equalsIgnoreCase(c.getPredefinedReportName() + RPT_EXT)).findFirst().orElse(null);
		return dto;
	}
}
