/*
 * Registers three springfox Swagger 2 documentation groups as Spring beans: one for paths under a
 * version prefix, one for single-segment test paths outside any version prefix, and one for every
 * path. Each group scans all request handlers and differs only in its path filter, its group name
 * and the label passed to the shared ApiInfo builder.
 */
package obvatia.rest.config;

import com.google.common.base.Predicates;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.service.ApiInfo;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

@Configuration
@EnableSwagger2
public class SwaggerConfig {

    @Bean
    public Docket docsForVersion1() {
        return buildDocket("v1");
    }

    private Docket buildDocket(String version) {
        return new Docket(DocumentationType.SWAGGER_2)
                .select()
                .apis(RequestHandlerSelectors.any())
                .paths(Predicates.and(PathSelectors.ant("/" + version + "/**")))
                .build()
                .groupName("ABS Rest Version " + version)
                .apiInfo(apiInfo(version));
    }

    @Bean
    public Docket docsForTests() {
        return new Docket(DocumentationType.SWAGGER_2)
                .select()
                .apis(RequestHandlerSelectors.any())
                .paths(Predicates.and(PathSelectors.ant("/*"),
                        Predicates.not(PathSelectors.ant("/v*/**"))))
                .build()
                .groupName("TEST Services")
                .apiInfo(apiInfo("TEST"));
    }

    @Bean
    public Docket docsForAllServices() {
        return new Docket(DocumentationType.SWAGGER_2)
                .select()
                .apis(RequestHandlerSelectors.any())
                .paths(PathSelectors.any())
                .build()
                .groupName("ALL Rest Services")
                .apiInfo(apiInfo("ALL"));
    }

    /**
     * Only the title, description and version carry text, and the version argument doubles as the
     * label "TEST" or "ALL" for the groups without a version.
     */
    private ApiInfo apiInfo(String version) {
        ApiInfo apiInfo = new ApiInfo(
                "ABSSolute REST API",
                "Documentation of the REST API",
                version,
                "",
                "",
                "",
                "");

        return apiInfo;
    }

}
