// Stand-in for the NERTC SDK's HTTP/3 (QUIC) request callback.
package com.netease.lava.api.http3;

import java.nio.ByteBuffer;

public interface Http3Callback {
    void sessResumeInfoCallback(ByteBuffer sessResumeInfo, int quicResumeCount);

    void callback(int code, String msg, String resp);
}
