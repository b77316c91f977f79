// Stand-in for NetEase NERTC's NERtcUserLeaveExtraInfo: the extra details of a user leaving (none are read).
package com.netease.lava.nertc.sdk;

public class NERtcUserLeaveExtraInfo {
}
