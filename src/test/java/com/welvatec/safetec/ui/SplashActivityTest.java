/*
 * Robolectric tests of the privacy dialog that SplashActivity shows on first start. Each test
 * builds the activity, takes the dialog through ShadowDialog and clicks one of its buttons.
 * Agreeing must close the dialog and store the "agree" flag as true. Disagreeing must finish the
 * activity and leave the flag reading false.
 */
package com.welvatec.safetec.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.welvatec.safetec.R;
import com.welvatec.safetec.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstStartAsksForThePrivacyAgreementAndAgreeingStoresIt() {
        // setup() runs create, start and resume, so the dialog shown during start-up is already
        // the latest one when it is fetched below.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_agree_privacy).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(PreferenceUtils.getBoolean(activity, "agree", false));
    }

    @Test
    public void disagreeingLeavesTheApp() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree_privacy).performClick();

        assertTrue(activity.isFinishing());
        assertFalse(PreferenceUtils.getBoolean(activity, "agree", false));
    }
}
