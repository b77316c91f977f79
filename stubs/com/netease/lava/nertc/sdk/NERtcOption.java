// Stand-in for NetEase NERTC's NERtcOption: engine options given to init (the app passes none).
package com.netease.lava.nertc.sdk;

public class NERtcOption {
}
