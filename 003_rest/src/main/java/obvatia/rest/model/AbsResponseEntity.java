/*
 * Generic wrapper around Spring's ResponseEntity that only forwards its four constructors and adds
 * a Swagger model description for the API docs. T is not passed to the raw supertype, so bodies
 * are taken as Object.
 */
package obvatia.rest.model;

import io.swagger.annotations.ApiModel;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.MultiValueMap;

@ApiModel(value = "ResponseEntity", description = "The response of the request")
public class AbsResponseEntity<T> extends ResponseEntity {

    public AbsResponseEntity(HttpStatus status) {
	super(status);
    }

    public AbsResponseEntity(MultiValueMap headers, HttpStatus status) {
	super(headers, status);
    }

    public AbsResponseEntity(Object body, HttpStatus status) {
	super(body, status);
    }

    public AbsResponseEntity(Object body, MultiValueMap headers, HttpStatus status) {
	super(body, headers, status);
    }

}
