// Stand-in for NetEase NERTC's engine (NERtcEx): rooms kept in this process, answers through the
// callback on the main thread as the service does (join result, users joining and leaving, audio
// start/stop); no media is sent or played.
package com.netease.lava.nertc.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NERtcEx extends NERtc {

    private static final NERtcEx INSTANCE = new NERtcEx();
    /** The service's rooms: channel name → the users in it, in joining order. */
    private static final Map<String, Set<Long>> CHANNELS = new HashMap<>();

    private NERtcCallback callback;
    private String channel;
    private long uid;
    private boolean localAudio = true;
    private boolean localVideo = true;

    public static NERtcEx getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, NERtcCallback callback, NERtcOption option) throws Exception {
        if (context == null || appKey == null || appKey.isEmpty() || callback == null) {
            throw new IllegalArgumentException("context, app key and callback are required");
        }
        this.callback = callback;
    }

    public int enableLocalVideo(boolean enable) {
        localVideo = enable;
        return 0;
    }

    /** In a room, the service reports the user's own audio starting and stopping. */
    public int enableLocalAudio(boolean enable) {
        if (localAudio != enable && channel != null) {
            long self = uid;
            post(enable ? cb -> cb.onUserAudioStart(self) : cb -> cb.onUserAudioStop(self));
        }
        localAudio = enable;
        return 0;
    }

    /** Joins the room named channelName; the result and the users already there come through the callback. */
    public int joinChannel(String token, String channelName, long uid) {
        if (callback == null || channelName == null || channelName.isEmpty()) {
            return -1;
        }
        if (channel != null) {
            leave();
        }
        long start = SystemClock.elapsedRealtime();
        Set<Long> users = CHANNELS.computeIfAbsent(channelName, name -> new LinkedHashSet<>());
        List<Long> present = new ArrayList<>(users);
        users.add(uid);
        channel = channelName;
        this.uid = uid;
        long channelId = channelName.hashCode() & 0xffffffffL;
        post(cb -> {
            cb.onJoinChannel(0, channelId, SystemClock.elapsedRealtime() - start, uid);
            for (long other : present) {
                if (other != uid) {
                    cb.onUserJoined(other);
                }
            }
        });
        return 0;
    }

    public void release() {
        if (channel != null) {
            leave();
        }
        callback = null;
        localAudio = true;
        localVideo = true;
    }

    /** The service side: another user enters a room; whoever is in it hears of it, once while he stays. */
    public static void remoteUserJoin(String channelName, long uid) {
        if (CHANNELS.computeIfAbsent(channelName, name -> new LinkedHashSet<>()).add(uid) && channelName.equals(INSTANCE.channel)) {
            INSTANCE.post(cb -> cb.onUserJoined(uid));
        }
    }

    /** The service side: another user leaves a room (reason 0: left on their own). */
    public static void remoteUserLeave(String channelName, long uid) {
        Set<Long> users = CHANNELS.get(channelName);
        if (users != null && users.remove(uid) && channelName.equals(INSTANCE.channel)) {
            INSTANCE.post(cb -> cb.onUserLeave(uid, 0));
        }
    }

    private void leave() {
        Set<Long> users = CHANNELS.get(channel);
        if (users != null) {
            users.remove(uid);
        }
        channel = null;
    }

    private void post(Report report) {
        NERtcCallback target = callback;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> report.to(target));
        }
    }

    private interface Report {
        void to(NERtcCallback callback);
    }
}
