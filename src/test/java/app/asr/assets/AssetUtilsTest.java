/*
 * Checks AssetUtils.copyAssetsIfNeeded against the "version" value in the "AliSR" preferences. A
 * copied file that is deleted stays missing after a second call, even though that call returns
 * true. It is copied again once the stored version is set to "0".
 */
package app.asr.assets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssetUtilsTest {
    @Test
    public void copiesListedAssetsOncePerVersion() {
        Context ctx = RuntimeEnvironment.getApplication();
        File copied = new File(AssetUtils.getAsrDirectory(ctx), "asr/placeholder.txt");

        assertTrue(AssetUtils.copyAssetsIfNeeded(ctx));
        assertTrue(copied.exists());

        copied.delete();
        // The call returns true, yet the deleted file stays absent, so this call did not copy
        // again.
        assertTrue(AssetUtils.copyAssetsIfNeeded(ctx));
        assertFalse(copied.exists());

        ctx.getSharedPreferences("AliSR", 0).edit().putString("version", "0").commit();
        assertTrue(AssetUtils.copyAssetsIfNeeded(ctx));
        assertTrue(copied.exists());
    }
}
