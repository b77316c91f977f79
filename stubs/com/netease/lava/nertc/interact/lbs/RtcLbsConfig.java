// Stand-in for the NERTC SDK's LBS configuration: the live-stream server addresses.
package com.netease.lava.nertc.interact.lbs;

import java.util.List;

public class RtcLbsConfig {
    public static final int LBS_TYPE_QUIC = 0;
    public static final int LBS_TYPE_HTTP = 1;
    public static final int LBS_TYPE_HTTPS = 2;

    public List<RtcLbsAddress> lbsLiveStreamAddressList;

    public static class RtcLbsAddress {
        public int type;
        public List<String> ipv4List;
        public int ipIndex;
        public String domain;
    }
}
