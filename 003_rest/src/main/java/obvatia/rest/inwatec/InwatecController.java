/*
 * Exposes two Inwatec packing endpoints under /inw/v1 and hands each request to the manager that
 * Utils looks up through its proxy. The GET endpoint passes plant and department codes through and
 * returns the manager's JSON string unchanged. The PUT endpoint validates its body first, and only
 * a valid body is converted to a DTO and sent on to the manager.
 */
package obvatia.rest.inwatec;

import obvatia.bl.webservices.rest.RestApiStatusCode;
import obvatia.bl.webservices.rest.inwatec.IInwatecInterfaceMgr;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.model.AbsResponseEntity;
import obvatia.rest.util.Utils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.SwaggerDefinition;
import io.swagger.annotations.Tag;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController("/InwatecController")
@RequestMapping("/inw/v1")
@Api(tags = "Inwatec Interface")
@SwaggerDefinition(tags = @Tag(name = "Inwatec Clean Packing", description = "Web services"))
public class InwatecController {

    /**
     * Shared helper for both endpoints: it supplies the proxy that finds the manager and builds
     * the response entities for the PUT endpoint.
     */
    @Autowired
    private Utils utils;

    /**
     * Get the list of packing that should be carried out on the station
     *
     * @param plantCode
     * @param packingDepartmentCode
     * @return String representing the packing priority list in JSON format.
     * @throws ServerArchipelException
     */
    @ApiOperation("Retrieve packing priority list")
    @GetMapping(path = "/getpackingprioritylist", produces = { "application/json" })
    public String getPackingPriorityList(@RequestParam String plantCode, @RequestParam String packingDepartmentCode)
	    throws ServerArchipelException {
	// The manager is looked up on every call, and its string goes out as the response body with no
	// wrapping or status mapping.
	return utils.getProxy().getRestApiMgr(IInwatecInterfaceMgr.class)
		.getPackingPriorityList(plantCode, packingDepartmentCode);
    }

    /**
     * Set the packing status for this note
     *
     * @param body
     * @return AbsResponseEntity<Object>
     * @throws ServerArchipelException
     */
    @ApiOperation("Set packing status")
    @PutMapping(path = "/setpackingstatus", consumes = { "application/json" })
    public AbsResponseEntity<Object> setPackingNoteStatus(@RequestBody SetPackingNoteStatusRequestBody body)
	    throws ServerArchipelException {
	DTOInwatecValidationResponse validationResponse = body.validate();
	// A null result from validate means the body passed; any non-null result carries the status
	// code and message to reply with.
	if (validationResponse != null) {
	    // On failure the manager is never called, so the status is not set.
	    return (AbsResponseEntity<Object>) utils.fromRestResponse(validationResponse.getCode(),
		    validationResponse.getErrorMessage());
	} else {
	    // Conversion to the request DTO happens only after validation has passed.
	    String message = utils.getProxy().getRestApiMgr(IInwatecInterfaceMgr.class)
		    .setPackingStatus(body.convertToDtoPackingNoteInwatecRequest());
	    // Whatever message the manager returns is sent with status OK.
	    return (AbsResponseEntity<Object>) utils.fromRestResponse(RestApiStatusCode.OK, message);
	}
    }
}
