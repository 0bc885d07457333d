/*
 * Exposes the truck loading workflow as HTTP endpoints under /tla. Each endpoint binds the JSON
 * request body to a request DTO, hands it unchanged to a freshly created TruckLoadAssistFacade,
 * and returns that facade's response DTO as JSON. The controller has no fields and keeps no state
 * between calls, so session handling, validation and the order of steps are left to the facade.
 * The described steps are login, route identification, scanning, finishing and logout. Only the
 * connection test is a GET; every other endpoint is a POST.
 */
package obvatia.rest.tla;

import obvatia.dto.rest.RestSessionLogOutDTO;
import obvatia.dto.tla.request.TLAFinishTruckLoadingRequestDTO;
import obvatia.dto.tla.request.TLAIdentifyRouteRequestDTO;
import obvatia.dto.tla.request.TLALoginRequestDTO;
import obvatia.dto.tla.request.TLAMergeContainersRequestDTO;
import obvatia.dto.tla.request.TLAProcessNotLinkedPackingNoteRequestDTO;
import obvatia.dto.tla.request.TLAProcessScanRequestDTO;
import obvatia.dto.tla.request.TLARouteInfoRequestDTO;
import obvatia.dto.tla.request.TLAScanIDRequestDTO;
import obvatia.dto.tla.request.TLAStopDetailsRequestDTO;
import obvatia.dto.tla.request.TLATruckIdentificationRequestDTO;
import obvatia.dto.tla.request.TLATruckLoadingInfoRequestDTO;
import obvatia.dto.tla.response.TLAFinishTruckLoadingResponseDTO;
import obvatia.dto.tla.response.TLAIdentifyRouteResponseDTO;
import obvatia.dto.tla.response.TLALoginResponseDTO;
import obvatia.dto.tla.response.TLAMergeContainersResponseDTO;
import obvatia.dto.tla.response.TLAProcessNotLinkedPackingNoteResponseDTO;
import obvatia.dto.tla.response.TLAProcessScanResponseDTO;
import obvatia.dto.tla.response.TLARouteInfoResponseDTO;
import obvatia.dto.tla.response.TLAScanIDResponseDTO;
import obvatia.dto.tla.response.TLAStopDetailsResponseDTO;
import obvatia.dto.tla.response.TLATruckIdentificationResponseDTO;
import obvatia.dto.tla.response.TLATruckLoadingInfoResponseDTO;

import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController("/TruckLoadAssistantController")
@RequestMapping("/tla")
public class TruckLoadAssistantController {
	
	@ApiOperation(value = "Used to check server connection")
	@GetMapping(path = "/v1/testConnection")
	public String testConnection(){
		// This mapping has no produces setting, so its String result is written as the response
		// body with a content type chosen by Spring's content negotiation.
		return new HelperService().testConnection();
	}
	
	@ApiOperation(value = "Login using system user, password and plant code")
	@PostMapping(path = "/v1/login", produces="application/json")
	public TLALoginResponseDTO login(@RequestBody TLALoginRequestDTO tlaLoginRequestDTO) {
		// A new facade is built for each request, so nothing set on it during one call is visible
		// to another call or another thread.
		TruckLoadAssistFacade tlaFacade = new TruckLoadAssistFacade();
		// The DTO is passed on exactly as Spring bound it from the JSON body; there is no @Valid
		// annotation, so no bean validation runs at this layer.
		return tlaFacade.login(tlaLoginRequestDTO);
	}
	
	@ApiOperation(value = "Logout call, to terminate the server session of the currently logged in system user")
	@PostMapping(path = "/v1/logout", produces="application/json")
	public RestSessionLogOutDTO logout(@RequestBody RestSessionLogOutDTO restSessionLogOutDTO) {
		TruckLoadAssistFacade tlaFacade = new TruckLoadAssistFacade();
		// The reply uses the same DTO type as the request, so clients send and receive
		// RestSessionLogOutDTO here.
		return tlaFacade.logout(restSessionLogOutDTO);
	}
	
	@ApiOperation(value = "Called with a packing note number or container ID, to identify the route for which the containers will be loaded into truck")
	@PostMapping(path = "/v1/scanIdentifyRoute", produces="application/json")
	public TLAIdentifyRouteResponseDTO scanIdentifyRoute(@RequestBody TLAIdentifyRouteRequestDTO tlaIdentifyRouteRequestDTO) {
		TruckLoadAssistFacade tlaFacade = new TruckLoadAssistFacade();
		// The described flow starts truck loading by identifying the route, but nothing in this
		// controller checks that earlier steps happened; a call made out of order still reaches
		// the facade.
		return tlaFacade.scanIdentifyRoute(tlaIdentifyRouteRequestDTO);
	}
	@ApiOperation(value = "Retrieves route information details for a certain route control")
	@PostMapping(path = "/v1/getRouteInfo", produces="application/json")
	public TLARouteInfoResponseDTO getRouteInfo(@RequestBody TLARouteInfoRequestDTO tlaRouteInfoRequestDTO) {
		TruckLoadAssistFacade tlaFacade = new TruckLoadAssistFacade();
		// Although it only retrieves data, this endpoint is mapped to POST, so clients must send
		// its parameters as a JSON body rather than as query parameters.
		return tlaFacade.getRouteInfo(tlaRouteInfoRequestDTO);
	}
	@ApiOperation(value = "Used to retrieve containers and their status, stop details, current truck capacity, and other truck loading information")
	@PostMapping(path = "/v1/getTruckLoadingInfo", produces="application/json")
	public TLATruckLoadingInfoResponseDTO getTruckLoadingInfo(@RequestBody TLATruckLoadingInfoRequestDTO tlaTruckLoadingInfoRequestDTO) {
		TruckLoadAssistFacade tlaFacade = new TruckLoadAssistFacade();
		return tlaFacade.getTruckLoadingInfo(tlaTruckLoadingInfoRequestDTO);
	}
	@ApiOperation(value = "Used to validate a scanned ID for truck loading process")
	@PostMapping(path = "/v1/scanIDCodeForTruckLoading", produces="application/json")
	public TLAScanIDResponseDTO scanIDCodeForTruckLoading(@RequestBody TLAScanIDRequestDTO tlaScanIDRequestDTO) {
		TruckLoadAssistFacade tlaFacade = new TruckLoadAssistFacade();
		// Checking a scanned ID and processing it are separate endpoints; this one forwards the
		// scan for checking, and processIDCodeForTruckLoading is the call that processes it.
		return tlaFacade.scanIDCodeForTruckLoading(tlaScanIDRequestDTO);
	}
	@ApiOperation(value = "Used to process a valid packing note number or container for truck loading process")
	@PostMapping(path = "/v1/processIDCodeForTruckLoading", produces="application/json")
	public TLAProcessScanResponseDTO processIDCodeForTruckLoading(@RequestBody TLAProcessScanRequestDTO processScanRequestDTO) {
		TruckLoadAssistFacade tlaFacade = new TruckLoadAssistFacade();
		return tlaFacade.processIDCodeForTruckLoading(processScanRequestDTO);
	}
	@ApiOperation(value = "Service call for merging the scanned container")
	@PostMapping(path = "/v1/mergeContainers", produces="application/json")
	public TLAMergeContainersResponseDTO mergeContainers(@RequestBody TLAMergeContainersRequestDTO mergeContainersRequestDTO) {
		TruckLoadAssistFacade tlaFacade = new TruckLoadAssistFacade();
		// Which containers are merged, and whether merging is allowed, is decided entirely by the
		// facade from the request DTO.
		return tlaFacade.mergeContainers(mergeContainersRequestDTO);
	}
	@ApiOperation(value = "Used to retrieve containers or packing notes for a certain customer")
	@PostMapping(path = "/v1/getStopDetails", produces="application/json")
	public TLAStopDetailsResponseDTO getStopDetails(@RequestBody TLAStopDetailsRequestDTO tlaStopDetailsRequestDTO) {
		TruckLoadAssistFacade tlaFacade = new TruckLoadAssistFacade();
		return tlaFacade.getStopDetails(tlaStopDetailsRequestDTO);
	}
	@ApiOperation(value = "Used for processing a scanned packing note number that does not belong to the route being truck loaded")
	@PostMapping(path = "/v1/processNotLinkedPackingNote", produces="application/json")
	public TLAProcessNotLinkedPackingNoteResponseDTO processNotLinkedPackingNote(@RequestBody TLAProcessNotLinkedPackingNoteRequestDTO processNotLinkedPackingNoteRequestDTO) {
		TruckLoadAssistFacade tlaFacade = new TruckLoadAssistFacade();
		return tlaFacade.processNotLinkedPackingNote(processNotLinkedPackingNoteRequestDTO);
	}
	@ApiOperation(value = "Update the status of the truck loading process to 'finished'")
	@PostMapping(path = "/v1/finishTruckLoading", produces="application/json")
	public TLAFinishTruckLoadingResponseDTO finishTruckLoading(@RequestBody TLAFinishTruckLoadingRequestDTO finishTruckLoadingRequestDTO) {
		TruckLoadAssistFacade tlaFacade = new TruckLoadAssistFacade();
		// As in every method here, an exception thrown by the facade is not caught and propagates
		// to Spring's error handling instead of producing a response DTO.
		return tlaFacade.finishTruckLoading(finishTruckLoadingRequestDTO);
	}
	@ApiOperation(value = "Service call to process the truck identification barcode for starting the truck loading process")
	@PostMapping(path = "/v1/scanTruckIdentificationBarcode", produces="application/json")
	public TLATruckIdentificationResponseDTO scanTruckIdentificationBarcode(@RequestBody TLATruckIdentificationRequestDTO tlaTruckIdentificationRequestDTO) {
		TruckLoadAssistFacade tlaFacade = new TruckLoadAssistFacade();
		return tlaFacade.scanTruckIdentificationBarcode(tlaTruckIdentificationRequestDTO);
	}
}
