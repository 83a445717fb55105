/*
 * Registers JwtInterceptor for every request path except static resources, single-segment paths,
 * the two ticket certification endpoints, the error page and the login endpoints. It also changes
 * the String message converter so that it never writes response bodies.
 */
package com.pellatra.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * @Description: 配置类，用于配置Web应用的拦截器
 * @ClassName:WebConfig
 */
@Configuration
public class WebConfig implements WebMvcConfigurer {

	private final JwtInterceptor jwtInterceptor;

	/**
	 * 添加拦截器，配置对HTTP请求的拦截行为
	 */
	@Override
	public void addInterceptors(InterceptorRegistry registry) {
		registry.addInterceptor(jwtInterceptor).addPathPatterns("/**")
				.excludePathPatterns("/datav/**")
				.excludePathPatterns("/organ/**")
				.excludePathPatterns("/css/**")
				.excludePathPatterns("/fonts/**")
				.excludePathPatterns("/img/**")
				.excludePathPatterns("/js/**")
				.excludePathPatterns("/static/**")
				.excludePathPatterns("/*")
				.excludePathPatterns("/zlb/ticket/certification")
				.excludePathPatterns("/zzd/ticket/certification")
				.excludePathPatterns("/error").excludePathPatterns("/user/login-pc")
				.excludePathPatterns("/user/login-check")
				.excludePathPatterns("/user/login")
				.excludePathPatterns("/user/loginFirstFlag");
	}

	/**
	 * EncryptResponseBodyAdvice turns every body into a {"data": ...} object, so a String a handler
	 * returns must be written by the JSON converter: the String converter only reads request bodies.
	 */
	@Override
	public void extendMessageConverters(List<HttpMessageConverter<?>> converters) {
		// Each StringHttpMessageConverter is swapped in place for a UTF-8 one, so its position and
		// priority in the list are kept. Other converters are left unchanged.
		converters.replaceAll(c -> c instanceof StringHttpMessageConverter ? new StringHttpMessageConverter(StandardCharsets.UTF_8) {
			@Override
			protected boolean canWrite(MediaType mediaType) {
				// Returning false for every media type makes this converter skip all writing,
				// leaving String results to later converters.
				return false;
			}
		} : c);
	}

	public WebConfig(final JwtInterceptor jwtInterceptor) {
		this.jwtInterceptor = jwtInterceptor;
	}
}
