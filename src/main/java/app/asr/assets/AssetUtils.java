/*
 * Copies files and directories from the app's packaged assets into a folder under its internal
 * files directory, and adds small helpers for little-endian arrays and volume levels.
 * copyAssetsIfNeeded and copyAssets take entry names from copylist.txt through readCopyList.
 * copyAssetPath takes a single path instead. Each passes its paths to copyAssetList or
 * copyAssetDir, which recurse down to copyAssetFile and copyStream under the folder from
 * getAsrDirectory. copyAssetsIfNeeded also compares the assets_version field of a JSON asset with
 * a version kept in SharedPreferences, and stores the new version only after every entry copies.
 * The three synchronized entry points lock the class object, so they never run at the same time.
 */
package app.asr.assets;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AssetUtils {
    /**
     * Log tag used by copyAssetFile and readAssetAsString; the other methods pass the same text as
     * a literal.
     */
    private static final String TAG = "CommonUtils";

    /**
     * Reads every 4 bytes as one little-endian int, and any trailing 1 to 3 bytes are dropped
     * because asIntBuffer covers only whole ints. For example, {1,0,0,0, 0,1,0,0} gives {1, 256},
     * and 7 bytes give a single int.
     */
    public static int[] bytesToInts(byte[] bytes) {
        ByteBuffer wrap = ByteBuffer.wrap(bytes);
        wrap.order(ByteOrder.LITTLE_ENDIAN);
        IntBuffer asIntBuffer = wrap.asIntBuffer();
        int[] iArr = new int[asIntBuffer.remaining()];
        asIntBuffer.get(iArr);
        return iArr;
    }

    /**
     * The upper bound max is checked first and wins. When value >= max, or value is NaN, the
     * result is max; otherwise it is at least min. clampFloat(5, 0, 3) is 3 and
     * clampFloat(-1, 0, 3) is 0.
     */
    public static float clampFloat(float value, float min, float max) {
        return value < max ? value > min ? value : min : max;
    }

    /**
     * Same ordering as clampFloat: max is checked first, so it wins when min > max.
     */
    public static int clampInt(int value, int min, int max) {
        return value < max ? value > min ? value : min : max;
    }

    /**
     * Copies one asset to destPath and returns true. On any Exception it logs, closes what was
     * opened and returns false; any other Throwable closes both streams and propagates.
     */
    private static boolean copyAssetFile(AssetManager assetManager, String assetPath, String destPath) {
        String str3;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        // One leading '/' is removed because AssetManager paths are relative to the assets root,
        // so "/model/a.bin" opens "model/a.bin".
        if (assetPath.length() <= 0 || assetPath.charAt(0) != '/') {
            str3 = assetPath;
        } else {
            str3 = assetPath.substring(1);
        }
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("copying asset files from [").append(str3).append("] to [").append(destPath).append("]");
            inputStream = assetManager.open(str3);
            // createNewFile only makes an empty file when none exists, and the FileOutputStream
            // then truncates it, so old content is replaced. The parent folder must already exist;
            // copyAssetDir creates it only for entries reached through a directory.
            new File(destPath).createNewFile();
            outputStream = new FileOutputStream(destPath);
            copyStream(inputStream, outputStream);
            outputStream.flush();
            // On the success path, close failures are only logged and the result stays true.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.e(TAG, String.valueOf(e));
                }
            }
            try {
                outputStream.close();
            } catch (IOException e2) {
                Log.e(TAG, "", e2);
            }
            return true;
        } catch (Exception e3) {
            Log.e(TAG, "Abort copying asset files from [" + str3 + "] to [" + destPath + "]", e3);
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e4) {
                    Log.e(TAG, String.valueOf(e4));
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e5) {
                    Log.e(TAG, "", e5);
                }
            }
            return false;
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e6) {
                    Log.e(TAG, String.valueOf(e6));
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e7) {
                    Log.e(TAG, "", e7);
                }
            }
            throw th;
        }
    }

    // Copies the asset list only when the assets version differs from the stored one
    public static synchronized boolean copyAssetsIfNeeded(Context context) {
        boolean z = true;
        // The method is already static synchronized on this same monitor; monitors are reentrant,
        // so this block does not wait.
        synchronized (AssetUtils.class) {
            String asrDirectory = getAsrDirectory(context);
            // A null version, returned when the JSON cannot be read, always counts as changed
            // because equals(null) is false, so the copy then runs on every call.
            String readAssetsVersion = readAssetsVersion(context);
            AssetManager assets = context.getApplicationContext().getAssets();
            SharedPreferences sharedPreferences = context.getSharedPreferences("AliSR", 0);
            // The version is written only after all entries copy, so a failed copy is retried on
            // the next call; apply() saves asynchronously.
            if (!isVersionChanged(sharedPreferences, readAssetsVersion)) {
            } else if (!copyAssetList(assets, readCopyList(assets), asrDirectory)) {
                z = false;
            } else {
                sharedPreferences.edit().putString("version", readAssetsVersion).apply();
            }
        }
        return z;
    }

    /**
     * Moves data in 1024-byte chunks until read returns -1. It closes neither stream; the caller
     * owns both.
     */
    private static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] bArr = new byte[1024];
        while (true) {
            int read = inputStream.read(bArr);
            if (read != -1) {
                outputStream.write(bArr, 0, read);
            } else {
                return;
            }
        }
    }

    /**
     * An empty listing is taken to mean a plain file and goes to copyAssetFile; a non-empty
     * listing is a directory whose children are copied recursively.
     */
    private static boolean copyAssetDir(AssetManager assetManager, String assetPath, String destPath) {
        try {
            String[] list = assetManager.list(assetPath);
            if (list.length != 0) { //means a dir not a file
                File sdcardDir = new File(destPath);
                if (!sdcardDir.exists()) {
                    // mkdirs builds the whole chain, which on first use includes the folder from
                    // getAsrDirectory.
                    sdcardDir.mkdirs();
                }
                for (int i = 0; i < list.length; i++) {
                    if (!(list[i].equals("") || list[i] == null)) {
                        // Children are copied depth first, and the first failure returns false
                        // without copying the remaining siblings. For example, "m" listing
                        // {"a","b"} copies m/a to dest/a, then m/b to dest/b.
                        if (!copyAssetDir(assetManager, assetPath + "/" + list[i], destPath + "/" + list[i])) {
                            return false;
                        }
                    }
                }
                return true;
            }
            return copyAssetFile(assetManager, assetPath, destPath) & true;
        } catch (Exception e) {
            Log.e("CommonUtils", "Abort copying asset files", e);
            return false;
        }
    }

    /**
     * Entries are copied in list order to destParentDir/<entry>. The return value is false if
     * any entry fails to copy.
     */
    public static boolean copyAssetList(AssetManager assetManager, List<String> list,
                                        String destParentDir) {
        boolean allCopied = true;
        for (String str : list) {
            // Unlike copyAssetDir, the &= keeps going after a failure, so later entries are still
            // attempted.
            allCopied &= copyAssetDir(assetManager, str, destParentDir + "/" + str);
        }
        return allCopied;
    }

    /**
     * Copies every listed entry without checking or updating the stored version.
     */
    public static synchronized boolean copyAssets(Context context) {
        boolean copyAssetList;
        synchronized (AssetUtils.class) {
            String asrDirectory = getAsrDirectory(context);
            AssetManager assets = context.getApplicationContext().getAssets();
            copyAssetList = copyAssetList(assets, readCopyList(assets), asrDirectory);
        }
        return copyAssetList;
    }

    /**
     * Reads the JSON asset in 4096-byte chunks, decodes each chunk as UTF-8 and returns its
     * assets_version string. Any failure, including a missing file or key, prints the stack trace
     * and returns null.
     */
    private static String readAssetsVersion(Context context) {
        try {
            InputStream open = context.getAssets().open("nui.json");
            byte[] bArr = new byte[4096];
            StringBuffer stringBuffer = new StringBuffer();
            while (true) {
                int read = open.read(bArr);
                if (read > 0) {
                    stringBuffer.append(new String(bArr, 0, read, "utf-8"));
                } else {
                    open.close();
                    new StringBuilder("read nui.json==>").append(stringBuffer.toString());
                    String string = new JSONObject(stringBuffer.toString()).getString("assets_version");
                    new StringBuilder("assets version is ").append(string.toString());
                    return string;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes each sample low byte first, so the output is twice as long: {0x1234, -1} gives {0x34,
     * 0x12, 0xFF, 0xFF}. Null or empty input returns null, not an empty array.
     */
    public static byte[] shortsToBytes(short[] samples) {
        int length;
        byte[] bArr = null;
        if (!(samples == null || (length = samples.length) == 0)) {
            int length2 = 0;
            byte[] bArr2 = new byte[(length * 2)];
            for (int i = 0; i < length; i++) {
                int length3 = length2 + 1;
                bArr2[length2] = (byte) (samples[i] & 255);
                length2 = length3 + 1;
                bArr2[length3] = (byte) ((samples[i] >> 8) & 255);
            }
            bArr = bArr2;
        }
        return bArr;
    }

    /**
     * Keeps each line that is not blank and does not start with '#' after trimming. The line is
     * stored untrimmed, so surrounding spaces stay in the path. On a read error it returns the
     * lines gathered so far, and it never returns null.
     */
    public static List<String> readCopyList(AssetManager assetManager) {
        ArrayList<String> arrayList = new ArrayList<>();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(assetManager.open("copylist.txt")));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                } else if (!readLine.trim().startsWith("#") && !readLine.trim().isEmpty()) {
                    arrayList.add(readLine);
                }
            }
        } catch (IOException e) {
            Log.e("CommonUtils", "Abort reading copy list file", e);
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e2) {
                    Log.e("CommonUtils", "Fail to close copy list file", e2);
                }
            }
        }
        return arrayList;
    }

    /**
     * Returns null on IOException rather than an empty array.
     */
    private static String[] listFileNames(Context context, String path) {
        try {
            return context.getAssets().list(path);
        } catch (IOException e) {
            Log.e("CommonUtils", "getFileNames: list ", e);
            return null;
        }
    }

    /**
     * Only builds the path string; the folder is created later by copyAssetDir's mkdirs.
     */
    public static String getAsrDirectory(Context context) {
        return context.getApplicationContext().getFilesDir().toString()
                + "/asr_my";
    }

    /**
     * Reads bytes as little-endian 32-bit ints and returns 10*log10 of their mean square. With
     * stride == 1 every int is a sample. Otherwise one int per group of stride is used, at offset
     * 5, which needs stride >= 6 to stay in bounds. For example, with stride = 1 and ints {3, 4}:
     * (9 + 16) / 2 = 12.5, log10 gives 1.097, and the result is 10. Fewer than stride ints gives
     * 0/0, which is NaN and casts to 0. All-zero samples give log10(0), which casts to Integer.MIN_VALUE. stride == 0 throws
     * ArithmeticException.
     */
    public static int getVolumeDb(byte[] bytes, int stride) {
        int[] bytesToInts = bytesToInts(bytes);
        int length = bytesToInts.length / stride;
        long j = 0;
        for (int i2 = 0; i2 < length; i2++) {
            j = j + (stride != 1 ? (long) bytesToInts[(stride * i2) + 5] * bytesToInts[(stride * i2) + 5] : (long) bytesToInts[stride * i2] * bytesToInts[stride * i2]);
        }
        return (int) (Math.log10(j / (((double) length) * 1.0d)) * 10.0d);
    }

    /**
     * Takes the peak absolute sample, shifts it right by 7 (divides by 128) and caps the result at
     * 100. -32768 maps to 32767 because its negation does not fit in a short. A peak of 6400 gives
     * 50; a peak of 20000 gives 156, which is capped to 100. An empty array gives 0.
     */
    public static int getMaxVolume(short[] samples) {
        short s = 0;
        for (short s2 : samples) {
            if (s2 < 0) {
                s2 = (short) Math.min(-s2, Short.MAX_VALUE);
            }
            if (s2 > s) {
                s = s2;
            }
        }
        short s3 = (short) (s >> 7);
        return s3 > 100 ? (short) 100 : s3;
    }

    /**
     * A name counts as a directory only by a trailing '/': "a/" gives false and "a" gives true.
     */
    private static boolean isNotDirectory(String fileName) {
        return !fileName.endsWith("/");
    }

    /**
     * Copies the asset one byte at a time and decodes it with the platform default charset. On any
     * failure it logs and returns null; try-with-resources closes the stream either way.
     */
    public static String readAssetAsString(Context context, String fileName) {
        String resultString = null;
        try (InputStream is = context.getAssets().open(fileName)) {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            int i;
            while ((i = is.read()) != -1) {
                os.write(i);
            }
            resultString = os.toString();
        } catch (Exception ex) {
            Log.e(TAG, "read asset file error , " + fileName + " , " + ex.toString());
        }
        return resultString;
    }

    /**
     * Copies one asset file or directory to the same relative path under getAsrDirectory, for
     * example "model" to <filesDir>/asr_my/model, with no version check or copy list.
     */
    public static synchronized boolean copyAssetPath(Context context, String assetPath) {
        boolean copyAssetDir;
        synchronized (AssetUtils.class) {
            String asrDirectory = getAsrDirectory(context);
            copyAssetDir = copyAssetDir(context.getApplicationContext().getAssets(), assetPath, asrDirectory + "/" + assetPath);
        }
        return copyAssetDir;
    }

    /**
     * True when a marker file exists at the root of external storage; only its existence is
     * checked.
     */
    public static boolean isDebugMode() {
        return new File(Environment.getExternalStorageDirectory().getPath() + "/AliSROpenDebugMode").exists();
    }

    /**
     * A missing stored value reads as "default", so the first run counts as changed unless the
     * asset version is that exact string.
     */
    private static boolean isVersionChanged(SharedPreferences sharedPreferences, String version) {
        return !sharedPreferences.getString("version", "default").equals(version);
    }
}
