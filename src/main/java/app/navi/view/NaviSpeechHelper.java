/*
 * Speaks navigation guidance aloud. It registers itself as a navigation listener on the
 * AppSettings singleton and creates a TextToSpeech engine. Once that engine reports a successful
 * init, each non-empty guidance text is queued for speaking unless the settings report mute.
 * release unregisters the listener and shuts the engine down.
 */
package app.navi.view;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import java.util.Locale;

import app.navi.callback.AppSettings;
import app.navi.callback.NaviCallbackAdapter;

/**
 * Speaks the guidance texts of a navigation page with the system text-to-speech while the broadcast is not muted.
 */
public final class NaviSpeechHelper extends NaviCallbackAdapter implements TextToSpeech.OnInitListener {
    private final AppSettings settings;
    private TextToSpeech tts;
    private boolean ready;

    /** Starts speaking for the page naviView until release. */
    public NaviSpeechHelper(Context context, NaviView naviView) {
        settings = AppSettings.getInstance(context);
        // The engine is bound to the application context, and onInit arrives later, so nothing is
        // spoken until it does.
        tts = new TextToSpeech(context.getApplicationContext(), this);
        settings.addNaviListener(this);
    }

    @Override
    public void onInit(int status) {
        // The null check keeps ready false when release ran before init finished.
        ready = status == TextToSpeech.SUCCESS && tts != null;
        if (ready) {
            tts.setLanguage(Locale.CHINA);
        }
    }

    @Override
    public void onNaviTextInfo(int code, String note) {
        if (ready && !settings.isMuted() && !TextUtils.isEmpty(note)) {
            // QUEUE_ADD lets a new text wait behind the one being spoken instead of cutting it
            // off; the code becomes the utterance id.
            tts.speak(note, TextToSpeech.QUEUE_ADD, null, String.valueOf(code));
        }
    }

    public void release() {
        settings.removeNaviListener(this);
        // Clearing ready and nulling the engine means a late onInit or callback cannot speak after
        // release.
        ready = false;
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
    }
}
