package obvatia.x.printing;

import obvatia.x.printing.dto.GenericLPSDTO;
import obvatia.x.printing.dto.PrinterResponseDTO;

public class PrintingWebClientApiMgr {

	public java.util.concurrent.BlockingQueue<PrinterResponseDTO> print(GenericLPSDTO genericLPSDTO) {
		throw new UnsupportedOperationException("print");
	}

}
