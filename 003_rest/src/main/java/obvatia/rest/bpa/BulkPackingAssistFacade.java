package obvatia.rest.bpa;

import obvatia.dto.bpa.request.BPABulkPackingRequestDTO;
import obvatia.dto.bpa.request.BPACompletePackingRequestDTO;
import obvatia.dto.bpa.request.BPADeliveryDayRequestDTO;
import obvatia.dto.bpa.request.BPAFullyPackProductRequestDTO;
import obvatia.dto.bpa.request.BPALogOutDTO;
import obvatia.dto.bpa.request.BPAReturnMatRequestDTO;
import obvatia.dto.bpa.request.BPAReturnQtyProductRequestDTO;
import obvatia.dto.bpa.request.BPARouteControlRequestDTO;
import obvatia.dto.bpa.request.BPAScanCustomerLogoMatRequestDTO;
import obvatia.dto.bpa.request.BPAScanMatRequestDTO;
import obvatia.dto.bpa.request.BPAShortageRequestDTO;
import obvatia.dto.bpa.request.BPAStoreMatRequestDTO;
import obvatia.dto.bpa.request.BPASystemUserRequestDTO;
import obvatia.dto.bpa.response.BPABulkPackingLineReponseDTO;
import obvatia.dto.bpa.response.BPACompletePackingResponseDTO;
import obvatia.dto.bpa.response.BPADeliveryDaysResponseDTO;
import obvatia.dto.bpa.response.BPAFullyPackProductResponseDTO;
import obvatia.dto.bpa.response.BPAReturnMatResponseDTO;
import obvatia.dto.bpa.response.BPAReturnQtyProductResponseDTO;
import obvatia.dto.bpa.response.BPARouteControlsResponseDTO;
import obvatia.dto.bpa.response.BPAScanCustomerLogoMatResponseDTO;
import obvatia.dto.bpa.response.BPAScanMatResponseDTO;
import obvatia.dto.bpa.response.BPAShortageResponseDTO;
import obvatia.dto.bpa.response.BPAStoreMatResponseDTO;
import obvatia.dto.bpa.response.BPASystemUserResponseDTO;

public class BulkPackingAssistFacade {

	public BPASystemUserResponseDTO login(BPASystemUserRequestDTO bPASystemUserRequestDTO) {
		throw new UnsupportedOperationException("login");
	}

	public BPALogOutDTO logout(BPALogOutDTO bPALogOutDTO) {
		throw new UnsupportedOperationException("logout");
	}

	public BPADeliveryDaysResponseDTO getDeliveryDays(BPADeliveryDayRequestDTO bPADeliveryDayRequestDTO) {
		throw new UnsupportedOperationException("getDeliveryDays");
	}

	public BPARouteControlsResponseDTO getRouteControls(BPARouteControlRequestDTO bPARouteControlRequestDTO) {
		throw new UnsupportedOperationException("getRouteControls");
	}

	public BPAScanMatResponseDTO scanMat(BPAScanMatRequestDTO bPAScanMatRequestDTO) {
		throw new UnsupportedOperationException("scanMat");
	}

	public BPABulkPackingLineReponseDTO getBulkPackingLines(BPABulkPackingRequestDTO bPABulkPackingRequestDTO) {
		throw new UnsupportedOperationException("getBulkPackingLines");
	}

	public BPAShortageResponseDTO shortProduct(BPAShortageRequestDTO bPAShortageRequestDTO) {
		throw new UnsupportedOperationException("shortProduct");
	}

	public BPAScanCustomerLogoMatResponseDTO scanCustomerLogoMat(BPAScanCustomerLogoMatRequestDTO bPAScanCustomerLogoMatRequestDTO) {
		throw new UnsupportedOperationException("scanCustomerLogoMat");
	}

	public BPAStoreMatResponseDTO storeMat(BPAStoreMatRequestDTO bPAStoreMatRequestDTO) {
		throw new UnsupportedOperationException("storeMat");
	}

	public BPAScanCustomerLogoMatResponseDTO updateCustomerLogoMatRecords(BPAScanCustomerLogoMatRequestDTO bPAScanCustomerLogoMatRequestDTO) {
		throw new UnsupportedOperationException("updateCustomerLogoMatRecords");
	}

	public BPAFullyPackProductResponseDTO fullyPackProduct(BPAFullyPackProductRequestDTO bPAFullyPackProductRequestDTO) {
		throw new UnsupportedOperationException("fullyPackProduct");
	}

	public BPAReturnMatResponseDTO returnMat(BPAReturnMatRequestDTO bPAReturnMatRequestDTO) {
		throw new UnsupportedOperationException("returnMat");
	}

	public BPACompletePackingResponseDTO completePacking(BPACompletePackingRequestDTO bPACompletePackingRequestDTO) {
		throw new UnsupportedOperationException("completePacking");
	}

	public BPAReturnQtyProductResponseDTO returnQtyProduct(BPAReturnQtyProductRequestDTO bPAReturnQtyProductRequestDTO) {
		throw new UnsupportedOperationException("returnQtyProduct");
	}

}
