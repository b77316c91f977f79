package com.welvatec.safetec.aop;

/**
 * State of the single-click filter. The debounce itself is woven into each {@link SingleClick}
 * handler, which reads and writes the last accepted click through the accessors below.
 */
public class SingleClickAspect {

    private static final SingleClickAspect INSTANCE = new SingleClickAspect();

    /** Time of the last accepted click. */
    private long mLastTime;

    /** Tag (method and view) of the last accepted click. */
    private String mLastTag;

    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }

    public static long ajc$inlineAccessFieldGet$com_welvatec_safetec_aop_SingleClickAspect$com_welvatec_safetec_aop_SingleClickAspect$mLastTime(SingleClickAspect aspect) {
        return aspect.mLastTime;
    }

    public static void ajc$inlineAccessFieldSet$com_welvatec_safetec_aop_SingleClickAspect$com_welvatec_safetec_aop_SingleClickAspect$mLastTime(SingleClickAspect aspect, long value) {
        aspect.mLastTime = value;
    }

    public static String ajc$inlineAccessFieldGet$com_welvatec_safetec_aop_SingleClickAspect$com_welvatec_safetec_aop_SingleClickAspect$mLastTag(SingleClickAspect aspect) {
        return aspect.mLastTag;
    }

    public static void ajc$inlineAccessFieldSet$com_welvatec_safetec_aop_SingleClickAspect$com_welvatec_safetec_aop_SingleClickAspect$mLastTag(SingleClickAspect aspect, String value) {
        aspect.mLastTag = value;
    }
}
