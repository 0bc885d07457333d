package obvatia.rest.v1;

import obvatia.rest.util.Constants;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.ServletContext;

import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * The service test, open without login (SecurityConfig) and not written to the service log (LoggingHandler): whether
 * MainServlet reached the ABSSolute application server, and the version it read.
 */
@RestController("/TestController")
public class TestController {

    @Autowired
    private ServletContext servletContext;

    @ApiOperation(value = "Used to check that the service runs and reaches the application server")
    @GetMapping(path = "/test", produces = "application/json")
    public Map<String, Object> test() {
        Map<String, Object> status = new LinkedHashMap<>();
        for (String key : new String[] {Constants.KEY_COMMUNICATION_OK, Constants.KEY_VERSION,
                Constants.KEY_VERSION_FULL, Constants.KEY_INVALIDVERSION}) {
            status.put(key, servletContext.getAttribute(key));
        }
        return status;
    }
}
