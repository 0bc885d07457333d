/*
 * Exposes the bulk packing assistant as JSON-over-HTTP endpoints under /bpa/v1. Each endpoint
 * binds its request body to a DTO, passes it to a newly created BulkPackingAssistFacade, and
 * returns that facade's response DTO for Spring to serialize. The controller has no fields, so
 * nothing is carried between requests at this layer. Because every handler builds its own facade,
 * this layer enforces no order of calls, and concurrent requests never share a facade instance.
 */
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

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>Controls the step-by-step tasks for the bulk packing assistant</p>
 *
 */
@RestController("/BulkPackingAssistantController")
@RequestMapping("/bpa")
public class BulkPackingAssistantController {

    /**
     * This is a plain GET with no body and no produces setting, so the String from HelperService
     * is returned directly; neither the facade nor any request DTO is involved.
     */
    @GetMapping(path = "/v1/testConnection")
    public String testConnection() {
        return new HelperService().testConnection();
    }

    /**
     * The JSON body is bound to BPASystemUserRequestDTO, and the facade's result is returned
     * without any checks added here.
     */
    @PostMapping(path = "/v1/login", produces = MediaType.APPLICATION_JSON_VALUE)
    public BPASystemUserResponseDTO login(@RequestBody BPASystemUserRequestDTO bpaSystemUserRequestDTO) {
        // A new facade per call means nothing from this login is kept in the controller; later
        // calls pass the facade nothing but their own request DTOs.
        BulkPackingAssistFacade bpaFacade = new BulkPackingAssistFacade();
        return bpaFacade.login(bpaSystemUserRequestDTO);
    }

    /**
     * Logout uses one DTO type for both request and response, so what comes back has the same JSON
     * shape as what was posted.
     */
    @PostMapping(path = "/v1/logout", produces = MediaType.APPLICATION_JSON_VALUE)
    public BPALogOutDTO logout(@RequestBody BPALogOutDTO bpaLogOutDTO) {
        BulkPackingAssistFacade bpaFacade = new BulkPackingAssistFacade();
        return bpaFacade.logout(bpaLogOutDTO);
    }

    /**
     * Although this endpoint fetches data, it is mapped as POST so that the selection criteria can
     * travel in a JSON request body.
     */
    @PostMapping(path = "/v1/getDeliveryDays", produces = MediaType.APPLICATION_JSON_VALUE)
    public BPADeliveryDaysResponseDTO getDeliveryDays(@RequestBody BPADeliveryDayRequestDTO deliveryDayRequestDTO) {
        BulkPackingAssistFacade bpaFacade = new BulkPackingAssistFacade();
        return bpaFacade.getDeliveryDays(deliveryDayRequestDTO);
    }

    /**
     * This follows the same pattern: the route control criteria arrive in the body, and the
     * facade's BPARouteControlsResponseDTO is returned unchanged.
     */
    @PostMapping(path = "/v1/getRouteControls", produces = MediaType.APPLICATION_JSON_VALUE)
    public BPARouteControlsResponseDTO getRouteControls(@RequestBody BPARouteControlRequestDTO routeControlRequestDTO) {
        BulkPackingAssistFacade bpaFacade = new BulkPackingAssistFacade();
        return bpaFacade.getRouteControls(routeControlRequestDTO);
    }

    /**
     * Mat scanning is delegated whole, and this handler does not inspect the result, so any
     * rejected scan reaches the client only through the response DTO or an exception from the
     * facade.
     */
    @PostMapping(path = "/v1/scanMat", produces = MediaType.APPLICATION_JSON_VALUE)
    public BPAScanMatResponseDTO scanMat(@RequestBody BPAScanMatRequestDTO scanMatRequestDTO) {
        BulkPackingAssistFacade bpaFacade = new BulkPackingAssistFacade();
        return bpaFacade.scanMat(scanMatRequestDTO);
    }

    /**
     * This is another POST used for a read, with the selection criteria carried in
     * BPABulkPackingRequestDTO.
     */
    @PostMapping(path = "/v1/getBulkPackingLines", produces = MediaType.APPLICATION_JSON_VALUE)
    public BPABulkPackingLineReponseDTO getBulkPackingLines(@RequestBody BPABulkPackingRequestDTO bulkPackingRequestDTO) {
        BulkPackingAssistFacade bpaFacade = new BulkPackingAssistFacade();
        return bpaFacade.getBulkPackingLines(bulkPackingRequestDTO);
    }

    /**
     * Nothing in this controller catches exceptions, so a failure in the facade here, or in any
     * other handler, propagates to Spring's error handling.
     */
    @PostMapping(path = "/v1/shortProduct", produces = MediaType.APPLICATION_JSON_VALUE)
    public BPAShortageResponseDTO shortProduct(@RequestBody BPAShortageRequestDTO shortageRequestDTO) {
        BulkPackingAssistFacade bpaFacade = new BulkPackingAssistFacade();
        return bpaFacade.shortProduct(shortageRequestDTO);
    }

    /**
     * This endpoint shares its request and response DTO types with updateCustomerLogoMatRecords,
     * so a change to either DTO affects both endpoints.
     */
    @PostMapping(path = "/v1/scanCustomerLogoMat", produces = MediaType.APPLICATION_JSON_VALUE)
    public BPAScanCustomerLogoMatResponseDTO scanCustomerLogoMat(@RequestBody BPAScanCustomerLogoMatRequestDTO bpaScanCustomerLogoMatRequestDTO) {
        BulkPackingAssistFacade bpaFacade = new BulkPackingAssistFacade();
        return bpaFacade.scanCustomerLogoMat(bpaScanCustomerLogoMatRequestDTO);
    }

    /**
     * The facade's BPAStoreMatResponseDTO is returned as is; if the facade returned null, Spring
     * would send an empty body.
     */
    @PostMapping(path = "/v1/storeMat", produces = MediaType.APPLICATION_JSON_VALUE)
    public BPAStoreMatResponseDTO storeMat(@RequestBody BPAStoreMatRequestDTO storeMatRequestDTO) {
        BulkPackingAssistFacade bpaFacade = new BulkPackingAssistFacade();
        return bpaFacade.storeMat(storeMatRequestDTO);
    }

    /**
     * Clients post the identical JSON shape here and to scanCustomerLogoMat, and only the path
     * decides which facade method runs.
     */
    @PostMapping(path = "/v1/updateCustomerLogoMatRecords", produces = MediaType.APPLICATION_JSON_VALUE)
    public BPAScanCustomerLogoMatResponseDTO updateCustomerLogoMatRecords(@RequestBody BPAScanCustomerLogoMatRequestDTO bpaScanCustomerLogoMatRequestDTO) {
        BulkPackingAssistFacade bpaFacade = new BulkPackingAssistFacade();
        return bpaFacade.updateCustomerLogoMatRecords(bpaScanCustomerLogoMatRequestDTO);
    }

    @PostMapping(path = "/v1/fullyPackProduct", produces = MediaType.APPLICATION_JSON_VALUE)
    public BPAFullyPackProductResponseDTO fullyPackProduct(@RequestBody BPAFullyPackProductRequestDTO bpaFullyPackProductRequestDTO) {
        BulkPackingAssistFacade bpaFacade = new BulkPackingAssistFacade();
        return bpaFacade.fullyPackProduct(bpaFullyPackProductRequestDTO);
    }

    /**
     * Mat returns use the same delegation, and the facade's response DTO is passed back without
     * change.
     */
    @PostMapping(path = "/v1/returnMat", produces = MediaType.APPLICATION_JSON_VALUE)
    public BPAReturnMatResponseDTO returnMat(@RequestBody BPAReturnMatRequestDTO returnMatRequestDTO) {
        BulkPackingAssistFacade bpaFacade = new BulkPackingAssistFacade();
        return bpaFacade.returnMat(returnMatRequestDTO);
    }

    /**
     * Completion is an independent call here; nothing in the controller checks that earlier steps
     * ran first, so any such ordering would have to be checked in the facade.
     */
    @PostMapping(path = "/v1/completePacking", produces = MediaType.APPLICATION_JSON_VALUE)
    public BPACompletePackingResponseDTO completePacking(@RequestBody BPACompletePackingRequestDTO bpaCompletePackingRequestDTO) {
        BulkPackingAssistFacade bpaFacade = new BulkPackingAssistFacade();
        return bpaFacade.completePacking(bpaCompletePackingRequestDTO);
    }

    /**
     * The full path is /bpa/v1/returnQtyProduct because the class-level /bpa prefix is joined to
     * each method path.
     */
    @PostMapping(path = "/v1/returnQtyProduct", produces = MediaType.APPLICATION_JSON_VALUE)
    public BPAReturnQtyProductResponseDTO returnQtyProduct(@RequestBody BPAReturnQtyProductRequestDTO returnQtyProductRequestDTO) {
        BulkPackingAssistFacade bpaFacade = new BulkPackingAssistFacade();
        return bpaFacade.returnQtyProduct(returnQtyProductRequestDTO);
    }
}
