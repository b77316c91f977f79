/*
 * Groups constants for the speech code: digit strings and ints, a preferences file name and key,
 * enums for work mode, voiceprint events, recognizer and wakeup types, log levels, events and
 * recorder state, and the ErrorCode table. VprEvent, RecognizerType and WakeupType each carry an
 * explicit int code with getCode and a static fromInt that maps an int back to a constant. Each
 * fromInt falls back to a catch-all constant for unmatched ints. LogLevel turns into an int
 * through toInt. WorkMode, EventType and RecorderState carry no code, so their ordinal is their
 * only number, and reordering their constants changes it.
 */
package app.asr.assets;

public class SpeechConstants {
    /**
     * The strings run from "0" to "5" while the CODE_ ints stop at 4, so VALUE_5 has no int twin
     * here.
     */
    public static final String VALUE_0 = "0";
    public static final String VALUE_1 = "1";
    public static final String VALUE_2 = "2";
    public static final String VALUE_3 = "3";
    public static final String VALUE_4 = "4";
    public static final String VALUE_5 = "5";
    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    /**
     * These hold the same strings AssetUtils passes to getSharedPreferences and reads in
     * isVersionChanged, but AssetUtils uses its own literals, so changing one side leaves the
     * other unchanged.
     */
    public static final String PREFS_NAME = "AliSR";
    public static final String KEY_VERSION = "version";

    /**
     * No explicit codes: MODE_TTS has ordinal 0 and MODE_DIALOG has ordinal 1.
     */
    public enum WorkMode {
        MODE_TTS,
        MODE_DIALOG,
    }

    public enum VprEvent {
        EVENT_VPR_NONE(0), /// vpr none event
        EVENT_VPR_REGISTER_START(1), /// vpr register
        EVENT_VPR_REGISTER_DONE(2), /// vpr register done
        EVENT_VPR_REGISTER_FAILED(3), /// vpr register failed
        EVENT_VPR_UPDATE_START(4), /// vpr update
        EVENT_VPR_UPDATE_DONE(5), /// vpr update done
        EVENT_VPR_UPDATE_FAIL(6), /// vpr update failed
        EVENT_VPR_DELETE_DONE(7), /// vpr delete done
        EVENT_VPR_DELETE_FAIL(8), /// vpr delete failed
        DEFAULT_ERROR(9);

        /**
         * The 0 initializer is always replaced by the constructor argument.
         */
        private int code = 0;
        private VprEvent(int code){
            this.code = code;
        }
        public final int getCode() {
            return code;
        }
        /**
         * The switch maps 0 through 8 to their constants; every other int, including 9 and
         * negatives, returns DEFAULT_ERROR. DEFAULT_ERROR's code is 9, so fromInt(e.getCode())
         * returns e for each constant. A new constant needs its own case, or it reads back as
         * DEFAULT_ERROR.
         */
        public static VprEvent fromInt(int code) {
            switch (code) {
                case 0:
                    return EVENT_VPR_NONE;
                case 1:
                    return EVENT_VPR_REGISTER_START;
                case 2:
                    return EVENT_VPR_REGISTER_DONE;
                case 3:
                    return EVENT_VPR_REGISTER_FAILED;
                case 4:
                    return EVENT_VPR_UPDATE_START;
                case 5:
                    return EVENT_VPR_UPDATE_DONE;
                case 6:
                    return EVENT_VPR_UPDATE_FAIL;
                case 7:
                    return EVENT_VPR_DELETE_DONE;
                case 8:
                    return EVENT_VPR_DELETE_FAIL;
                default:
                    return DEFAULT_ERROR;
            }
        }
    }

    public enum RecognizerType {
        TYPE_UNKNOWN(-1), ///unknown type
        TYPE_VAD(0),
        TYPE_P2T(1), /// manual press to talk type
        TYPE_KWS(2),
        TYPE_PARALLEL(3),
        TYPE_KWS2PARALLEL(4), /// KWS2PARALLEL type
        TYPE_AUTO_CONTINUAL(5),
        TYPE_KWS_CONTINUAL(6),
        TYPE_KWS2TALK(7);

        /**
         * The -1 initializer is always replaced by the constructor argument.
         */
        private int code = -1;

        RecognizerType(int code) {
            this.code = code;
        }
        /**
         * Scans values() in declaration order and returns the constant whose code matches. The
         * codes -1 to 7 are distinct, so at most one matches. Unmatched ints such as 8 or -5
         * return TYPE_UNKNOWN, the same as fromInt(-1). Unlike VprEvent, a new constant is found
         * without editing this method.
         */
        public static final RecognizerType fromInt(int code) {
            for (RecognizerType t : RecognizerType.values()) {
                if (t.code == code) {
                    return t;
                }
            }
            return TYPE_UNKNOWN;
        }
        public final int getCode() {
            return code;
        }
    }

    public enum LogLevel {
        LOG_LEVEL_VERBOSE,
        LOG_LEVEL_DEBUG,
        LOG_LEVEL_INFO,
        LOG_LEVEL_WARNING,
        LOG_LEVEL_ERROR,
        LOG_LEVEL_NONE;

        /**
         * Switches on the ordinal: VERBOSE to ERROR give 0 to 4 and anything else gives 5, so the
         * result equals the ordinal for all six constants. A null level throws
         * NullPointerException from ordinal().
         */
        public static final int toInt(LogLevel level) {
            int result = 0;
            switch (level.ordinal()) {
                case 0:
                    result = 0;
                    break;
                case 1:
                    result = 1;
                    break;
                case 2:
                    result = 2;
                    break;
                case 3:
                    result = 3;
                    break;
                case 4:
                    result = 4;
                    break;
                default:
                    result = 5;
                    break;
            }
            return result;
        }
    }

    public enum WakeupType {
        TYPE_UNKNOWN(-1), ///unknown type
        TYPE_MAIN(0), /// main wakeup type
        TYPE_ACTION(1), /// action wakeup type
        TYPE_PREFIX(2),  /// prefix wakeup type
        TYPE_DANAMIC(3),  /// danamic wakeup type
        TYPE_ONESHOT(4); /// single sentence wakeup type

        private int code = -1;

        WakeupType(int code) {
            this.code = code;
        }
        /**
         * Same scan as RecognizerType.fromInt over codes -1 to 4: fromInt(2) gives TYPE_PREFIX and
         * fromInt(9) gives TYPE_UNKNOWN.
         */
        public static final WakeupType fromInt(int code) {
            for (WakeupType t : WakeupType.values()) {
                if (t.code == code) {
                    return t;
                }
            }
            return TYPE_UNKNOWN;
        }
        public final int getCode() {
            return code;
        }
    }

    /**
     * No explicit code, so list position is the only number: EVENT_VAD_START is ordinal 0 and
     * EVENT_FILE_TRANS_UPLOAD_PROGRESS is 30. Inserting a constant shifts every later ordinal.
     */
    public enum EventType {
        EVENT_VAD_START,
        EVENT_VAD_TIMEOUT,
        EVENT_VAD_END,               /// 静音事件
        EVENT_WUW,                   /// 触发唤醒词事件
        EVENT_WUW_TRUSTED,           /// 信任词唤醒事件
        EVENT_WUW_CONFIRMED,         /// 确认词唤醒事件
        EVENT_WUW_REJECTED,          /// 拒识词唤醒事件
        EVENT_WUW_END,               /// 唤醒词结尾事件
        EVENT_ASR_PARTIAL_RESULT,    /// 中间识别结果事件
        EVENT_ASR_RESULT,            /// 最终识别结果事件
        EVENT_ASR_ERROR,             /// 语音识别异常事件
        EVENT_DIALOG_ERROR,          /// 对话管理异常事件
        EVENT_ONESHOT_TIMEOUT,       /// 一句话唤醒超时事件
        EVENT_DIALOG_RESULT,         /// 对话结果事件
        EVENT_WUW_HINT,              /// 中间唤醒词结果事件
        EVENT_VPR_RESULT,            /// 声纹识别结果事件
        EVENT_TEXT2ACTION_DIALOG_RESULT,  /// 文本动作指令结果事件
        EVENT_TEXT2ACTION_ERROR,     /// 文本动作指令异常事件
        EVENT_ATTR_RESULT,           /// 音频属性检测结果事件
        EVENT_MIC_ERROR,             /// MIC异常事件
        EVENT_DIALOG_EX,
        EVENT_WUW_ERROR,             /// 唤醒词识别异常事件
        EVENT_BEFORE_CONNECTION,     /// 在线识别连接服务器之前的回调消息

        /**
         * Blank lines do not break the numbering; EVENT_SENTENCE_START is ordinal 23, directly
         * after EVENT_BEFORE_CONNECTION.
         */
        EVENT_SENTENCE_START,        /// 句子开始事件
        EVENT_SENTENCE_END,          /// 句子结束事件
        EVENT_SENTENCE_SEMANTICS,    /// 句子语义解析结果事件
        EVENT_TRANSCRIBER_COMPLETE,  /// 识别完成事件

        EVENT_FILE_TRANS_CONNECTED,        /// 文件转写任务已连接至服务器
        EVENT_FILE_TRANS_UPLOADED,         /// 文件转写数据已完成上传至服务器
        EVENT_FILE_TRANS_RESULT,           /// 文件转写结果事件
        EVENT_FILE_TRANS_UPLOAD_PROGRESS,  /// 文件转写上传进度回调事件
    }

    /**
     * Ordinals run STATE_OPEN 0, STATE_PAUSE 1 and STATE_CLOSE 2.
     */
    public  enum RecorderState {
        STATE_OPEN,      /// 启动录音机
        STATE_PAUSE,     /// 暂停录音机
        STATE_CLOSE      /// 关闭录音机
    }

    /**
     * Declared as a non-static inner class, but its fields are compile-time constants, so
     * SpeechConstants.ErrorCode.SUCCESS is read without any instance.
     */
    public class ErrorCode {
        // common error
        public static final int SUCCESS = 0;
        /**
         * Most names embed their own value, so a value change also needs a rename to keep the two
         * matching.
         */
        public static final int ERROR_OTHER = 240999;

        public static final int ERROR_240001 = 240001;
        public static final int ERROR_240002 = 240002;
        public static final int ERROR_240003 = 240003;
        public static final int ERROR_240004 = 240004;
        public static final int ERROR_240005 = 240005;
        public static final int ERROR_240006 = 240006;
        public static final int ERROR_240007 = 240007;
        public static final int ERROR_240008 = 240008;
        public static final int ERROR_240009 = 240009;
        public static final int ERROR_240010 = 240010;
        public static final int ERROR_240011 = 240011;
        public static final int ERROR_240012 = 240012;
        public static final int ERROR_240013 = 240013;
        public static final int ERROR_240014 = 240014;
        public static final int ERROR_240015 = 240015;
        public static final int ERROR_240016 = 240016;

        public static final int ERROR_240020 = 240020;
        public static final int ERROR_240021 = 240021;
        public static final int ERROR_240022 = 240022;

        public static final int ERROR_240030 = 240030;
        public static final int ERROR_240031 = 240031;
        public static final int ERROR_240032 = 240032;
        public static final int ERROR_240033 = 240033;

        public static final int ERROR_240040 = 240040;
        public static final int ERROR_240041 = 240041;
        public static final int ERROR_240042 = 240042;
        public static final int ERROR_240043 = 240043;
        public static final int ERROR_240044 = 240044;
        public static final int ERROR_240045 = 240045;
        public static final int ERROR_240046 = 240046;
        public static final int ERROR_240047 = 240047;

        public static final int ERROR_240050 = 240050;
        public static final int ERROR_240051 = 240051;
        public static final int ERROR_240052 = 240052;

        public static final int ERROR_240060 = 240060;
        public static final int ERROR_240061 = 240061;
        public static final int ERROR_240062 = 240062;
        public static final int ERROR_240063 = 240063;
        public static final int ERROR_240064 = 240064;
        public static final int ERROR_240065 = 240065;
        public static final int ERROR_240066 = 240066;
        public static final int ERROR_240067 = 240067;
        public static final int ERROR_240068 = 240068;
        public static final int ERROR_240069 = 240069;
        public static final int ERROR_240070 = 240070;
        public static final int ERROR_240071 = 240071;
        public static final int ERROR_240072 = 240072;
        public static final int ERROR_240073 = 240073;
        public static final int ERROR_240074 = 240074;
        public static final int ERROR_240075 = 240075;

        public static final int ERROR_240080 = 240080;
        public static final int ERROR_240081 = 240081;
        public static final int ERROR_240082 = 240082;
        public static final int ERROR_240083 = 240083;
        public static final int ERROR_240084 = 240084;
        public static final int ERROR_240085 = 240085;
        public static final int ERROR_240086 = 240086;
        public static final int ERROR_240087 = 240087;
        public static final int ERROR_240088 = 240088;
        public static final int ERROR_240089 = 240089;
        public static final int ERROR_240090 = 240090;
        public static final int ERROR_240091 = 240091;
        public static final int ERROR_240092 = 240092;
        public static final int ERROR_240093 = 240093;
        public static final int ERROR_240094 = 240094;
        public static final int ERROR_240095 = 240095;

        public static final int ERROR_240100 = 240100;

        public static final int ERROR_240120 = 240120;
        public static final int ERROR_240121 = 240121;

        public static final int ERROR_240130 = 240130;

        public static final int ERROR_240140 = 240140;
        public static final int ERROR_240150 = 240150;
        /**
         * ERROR_140151 and ERROR_40010007 fall outside the 240001 to 240999 span the other nonzero
         * codes use.
         */
        public static final int ERROR_140151 = 140151;

        public static final int ERROR_40010007 = 40010007;
        public static final int ERROR_240200 = 240200;
    }
}
