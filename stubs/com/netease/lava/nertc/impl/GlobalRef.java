// Stand-in for the NERTC SDK's global settings that the live-stream request reads.
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.interact.lbs.RtcLbsConfig;

public class GlobalRef {
    public static volatile RtcLbsConfig lbsConfig;
    public static volatile boolean isHttpDns;
}
