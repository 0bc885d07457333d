package obvatia.x.printing;

import obvatia.bl.webservices.rest.IPrintingApiMgr;
import obvatia.x.printing.dto.GenericLPSDTO;
import obvatia.x.printing.dto.PrinterResponseDTO;
import obvatia.x.printing.dto.PrinterResponseDTO.ErrorCode;
import obvatia.x.util.Logger;
import obvatia.x.util.Utils;

import java.io.Serializable;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.PreDestroy;
import javax.enterprise.context.ApplicationScoped;

/**
 * Sends print jobs of the web applications to the printing service of the application server. A job is sent in the
 * background; its answer arrives in the queue {@link #print(GenericLPSDTO)} gives back, so that the caller decides how
 * long to wait for it.
 */
@ApplicationScoped
public class PrintingWebClientApiMgr implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final Logger logger = new Logger(PrintingWebClientApiMgr.class);

	private transient ExecutorService executor;

	private synchronized ExecutorService getExecutor() {
		if (executor == null) {
			executor = Executors.newCachedThreadPool(r -> {
				Thread thread = new Thread(r, "PrintingWebClientApi");
				thread.setDaemon(true);
				return thread;
			});
		}
		return executor;
	}

	/**
	 * Sends a print job with the connection of the current user.
	 *
	 * @param dto the job
	 * @return the queue that receives the answer to the job
	 */
	public BlockingQueue<PrinterResponseDTO> print(GenericLPSDTO dto) {
		BlockingQueue<PrinterResponseDTO> answer = new ArrayBlockingQueue<>(1);
		IPrintingApiMgr printingApiMgr = Utils.getProxy().getPrintingApiMgr();
		getExecutor().execute(() -> answer.offer(send(printingApiMgr, dto)));
		return answer;
	}

	private static PrinterResponseDTO send(IPrintingApiMgr printingApiMgr, GenericLPSDTO dto) {
		try {
			logger.info("Sending print job " + dto);
			printingApiMgr.printDocument(dto.getPrinterName(), dto.getLink(), dto.getNoOfCopies(),
					dto.getReportName(), dto.getNumber(), dto.getDialogCode(), dto.getBuCode(), dto.getWsCode(),
					dto.getSysUser(), dto.isReprint());
			return new PrinterResponseDTO(ErrorCode.OK, null);
		} catch (Exception e) {
			logger.error("Print job " + dto + " failed", e);
			return new PrinterResponseDTO(ErrorCode.PRINTERROR, e.getMessage());
		}
	}

	@PreDestroy
	public synchronized void shutdown() {
		if (executor != null) {
			executor.shutdownNow();
			executor = null;
		}
	}
}
