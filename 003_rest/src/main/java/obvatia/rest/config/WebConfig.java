package obvatia.rest.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Spring MVC of the REST service (the DispatcherServlet is mapped on /rest/*, see web.xml): the controllers found by
 * the component scan of obvatia.rest (SecurityConfig), AspectJ proxies for the LoggingHandler aspect, and the
 * Swagger UI page of springfox (/rest/swagger-ui.html; the docs are at /rest/v2/api-docs?group=...).
 */
@Configuration
@EnableWebMvc
@EnableAspectJAutoProxy
public class WebConfig implements WebMvcConfigurer {

    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
        registry.addResourceHandler("/swagger-ui.html").addResourceLocations("classpath:/META-INF/resources/");
        registry.addResourceHandler("/webjars/**").addResourceLocations("classpath:/META-INF/resources/webjars/");
    }
}
