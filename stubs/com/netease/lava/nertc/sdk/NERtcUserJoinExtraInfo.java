// Stand-in for NetEase NERTC's NERtcUserJoinExtraInfo: the extra details of a user joining (none are read).
package com.netease.lava.nertc.sdk;

public class NERtcUserJoinExtraInfo {
}
