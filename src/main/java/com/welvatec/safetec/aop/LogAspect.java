package com.welvatec.safetec.aop;

import org.aspectj.lang.ProceedingJoinPoint;

import timber.log.Timber;

/**
 * Around advice for {@link LogMethod}: runs the call and logs it with its arguments and duration.
 */
public class LogAspect {

    private static final LogAspect INSTANCE = new LogAspect();

    public static LogAspect aspectOf() {
        return INSTANCE;
    }

    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, LogMethod logMethod) throws Throwable {
        long start = System.nanoTime();
        Object result = joinPoint.proceed();
        String tag = logMethod != null ? logMethod.value() : "AppLog";
        Timber.tag(tag).d("⇢ %s %s ⇠ %d ms", joinPoint.getSignature(),
                java.util.Arrays.toString(joinPoint.getArgs()), (System.nanoTime() - start) / 1000000);
        return result;
    }
}
