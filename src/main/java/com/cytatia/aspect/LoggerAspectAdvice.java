/*
 * Writes an info log line after any method annotated with LoggerAspect, or declared in a class
 * carrying it, returns normally. A call that throws is not logged.
 */
package com.cytatia.aspect;

import com.cytatia.annotation.LoggerAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class LoggerAspectAdvice {
	private static final Logger logger = LoggerFactory.getLogger(LoggerAspectAdvice.class);

	@AfterReturning("@annotation(com.cytatia.annotation.LoggerAspect) || @within(com.cytatia.annotation.LoggerAspect)")
	public void log(JoinPoint point) {
		Method method = ((MethodSignature) point.getSignature()).getMethod();
		// A method-level annotation wins; the class-level one is used only when the method has
		// none.
		LoggerAspect log = method.getAnnotation(LoggerAspect.class);
		if (log == null) {
			log = method.getDeclaringClass().getAnnotation(LoggerAspect.class);
		}
		// Method.toString puts the full signature in the line, such as
		// save(javax.servlet.http.HttpServletRequest).
		logger.info("{} businessType={} operateType={} operateDoc={}", method, log.businessType(), log.operateType(), log.operateDoc());
	}
}
