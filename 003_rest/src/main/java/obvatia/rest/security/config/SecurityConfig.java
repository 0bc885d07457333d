/*
 * Registers the custom provider, removes a fixed set of REST paths from the security filter chain,
 * and requires HTTP Basic authentication for every other request. Credentials sent by HTTP Basic
 * reach the provider as a UsernamePasswordAuthenticationToken, which is the only type it supports.
 */
package obvatia.rest.security.config;

import obvatia.rest.security.CustomAuthenticationProvider;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.authentication.builders.AuthenticationManagerBuilder;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.builders.WebSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;

@Configuration
@EnableWebSecurity
@ComponentScan(basePackages = {"obvatia.rest"})
public class SecurityConfig extends WebSecurityConfigurerAdapter {



    @Autowired
    private CustomAuthenticationProvider authProvider;

    protected void configure(AuthenticationManagerBuilder auth) throws Exception {
        // Registering the provider here makes it the provider used by this configuration's
        // authentication manager.
        auth.authenticationProvider(authProvider);
    }

    @Override
    public void configure(WebSecurity web) throws Exception {
        // Ignored paths skip the whole filter chain, so no authentication or security context
        // applies to them. These patterns have no wildcards, so "/rest/test/x" still requires
        // authentication.
        web.ignoring().antMatchers("/rest/test");
        web.ignoring().antMatchers("/rest/bpa/v1/testConnection");
        web.ignoring().antMatchers("/rest/tla/v1/testConnection");
        web.ignoring().antMatchers("/rest/mua/v1/loginWithGarment");
        web.ignoring().antMatchers("/rest/mua/v1/loginWithUsernameAndPassword");
        web.ignoring().antMatchers("/rest/mua/v1/getPasswordComplexity");
        web.ignoring().antMatchers("/rest/mua/v1/saveNewPassword");
        web.ignoring().antMatchers("/rest/mua/v1/forgotPassword");
        web.ignoring().antMatchers("/rest/mua/v1/getDetailsForPinReset");
        web.ignoring().antMatchers("/rest/mua/v1/saveNewPin");
    }


    @Override
    protected void configure(HttpSecurity http) throws Exception {
        // CSRF protection is turned off. Every request not ignored above must be authenticated,
        // with credentials read from the Basic Authorization header.
        http.csrf().disable()
                .authorizeRequests().anyRequest().authenticated()
                .and()
                .httpBasic();

    }



}
