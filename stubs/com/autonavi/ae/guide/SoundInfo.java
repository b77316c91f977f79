// Stand-in for a custom TTS request (AMap navigation SDK, not served): only the members the app calls.
package com.autonavi.ae.guide;

public class SoundInfo {
}
