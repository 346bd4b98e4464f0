/*
 * Checks the static LoadingDialog helper. show must open a dialog containing the progress_type
 * view, and dismiss must close it. A dialog the user cancelled must not stop a later show. Every
 * step reads the dialog from Robolectric's latest-dialog record, so the dialog checked is always
 * the most recently shown one.
 */
package com.cyralor.common.util;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadingDialogTest {

    @Test
    public void showsAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        LoadingDialog.show(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(com.cyralor.common.R.id.progress_type) != null);

        LoadingDialog.dismiss();
        assertFalse(dialog.isShowing());

        // one the user cancelled does not keep the next from showing
        LoadingDialog.show(activity, "", true);
        // Cancelling, as a user would, closes this dialog without going through dismiss.
        ShadowDialog.getLatestDialog().cancel();
        // This show must open a new dialog, which the latest-dialog record then returns.
        LoadingDialog.show(activity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // No dialog is left showing for later tests.
        LoadingDialog.dismiss();
    }
}
