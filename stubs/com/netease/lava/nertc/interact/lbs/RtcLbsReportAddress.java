// Stand-in for the NERTC SDK's LBS report entry: one attempt at one address (result 0 = ok, 1 = failed).
package com.netease.lava.nertc.interact.lbs;

public class RtcLbsReportAddress {
    public final String domain;
    public final int type;
    public final String ip;
    public final int result;

    public RtcLbsReportAddress(String domain, int type, String ip, int result) {
        this.domain = domain;
        this.type = type;
        this.ip = ip;
        this.result = result;
    }
}
