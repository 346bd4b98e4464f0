/*
 * Checks that DialogAlertView, built in Alert style with a cancel button, one destructive button
 * and two other buttons, reports the pressed button's position to its AlertItemListener and
 * closes. Each round shows a fresh dialog through show, finds a button by its label in the
 * dialog's view tree and clicks it. One Recorder collects positions across all rounds, so its
 * final list shows both what was reported and what was not.
 */
package com.cyralor.common.component.alertView;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cyralor.common.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogAlertViewTest {
    public static class Host extends BaseActivity {
        @Override
        protected void initViews(Bundle savedInstanceState) {
        }
    }

    /**
     * Appends each reported position in order; one instance is reused for all three dialogs.
     */
    static class Recorder implements AlertItemListener {
        final List<Integer> positions = new ArrayList<Integer>();

        @Override
        public void onItemClick(Object alert, int position) {
            positions.add(position);
        }
    }

    /**
     * Depth-first search of the view tree for the first Button whose text equals the label.
     * Returns null when nothing matches, so a wrong label fails at performClick.
     */
    static Button findButton(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button b = findButton(group.getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    AlertDialog show(Host host, Recorder recorder) {
        new DialogAlertView.Builder().setContext(host)
                .setStyle(AlertView.Style.Alert)
                .setTitle("提示")
                .setMessage("确定吗？")
                .setCancelButtonTitle("取消")
                .setDestructiveButtons(new String[]{"删除"})
                .setOtherButtons(new String[]{"甲", "乙"})
                .setItemClickListener(recorder)
                .build().show();
        // The dialog is read from Robolectric's record of the most recently shown dialog and must
        // be an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void reportsPositionOfPressedButton() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Recorder recorder = new Recorder();

        AlertDialog dialog = show(host, recorder);
        // The destructive button must report position 0, and pressing it closes the dialog.
        findButton(dialog.getWindow().getDecorView(), "删除").performClick();
        assertFalse(dialog.isShowing());

        dialog = show(host, recorder);
        // Positions run destructive first, then the other buttons: 删除 is 0, 甲 is 1 and 乙 is 2, so
        // the list becomes [0, 2].
        findButton(dialog.getWindow().getDecorView(), "乙").performClick();
        assertEquals("[0, 2]", recorder.positions.toString());

        dialog = show(host, recorder);
        // Cancel is the dialog's negative button. It must close the dialog without reporting any
        // position, so the list stays [0, 2].
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // AlertDialog dismisses through a posted message.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("[0, 2]", recorder.positions.toString());
    }
}
