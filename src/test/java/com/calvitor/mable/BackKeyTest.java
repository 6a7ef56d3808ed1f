/*
 * Drives the back key through the exit dialog. The first press shows the dialog with its banner,
 * its Exit button and the exit ad. A second press removes it from the page and clears the
 * activity's dlgExit field. On the game page, tapping the banner starts a market view intent
 * without finishing the activity, while Exit finishes it.
 */
package com.calvitor.mable;

import android.content.Intent;
import android.view.View;

import com.calvitor.box.widget.Box;
import com.calvitor.box.widget.DialogBox;
import com.calvitor.box.widget.TextBox;
import com.google.android.gms.ads.AdView;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BackKeyTest extends AppTest {
    /** Presses back and checks the exit dialog with its banner, Exit button and exit ad shows. */
    private DialogBox showExit(AdView exitAd) {
        activity.onBackPressed();
        // Lets work posted by the back press run before the checks.
        idle(40);
        DialogBox dialog = get(activity, "dlgExit");
        assertTrue(dialog.getVisible() && this.<List<Box>>box("boxes").contains(dialog));
        // Child 1 of the dialog is the banner, and button 0 is Exit.
        assertEquals(R.drawable.ad_banner, dialog.getChildBoxes().get(1).getBackgroundImage());
        TextBox exit = dialog.getButton(0);
        assertTrue(exit.getVisible());
        assertEquals(activity.getString(R.string.exit), exit.getText());
        assertEquals(View.VISIBLE, exitAd.getVisibility());
        return dialog;
    }

    /** Back shows the exit dialog, back again hides it, the banner opens the market, Exit finishes. */
    @Test
    public void backShowsExitDialog() {
        launch();
        AdView exitAd = get(get(activity, "mAd"), "adExit");
        DialogBox dialog = showExit(exitAd);
        activity.onBackPressed();
        idle(40);
        assertFalse(dialog.getVisible() || this.<List<Box>>box("boxes").contains(dialog));
        assertNull(get(activity, "dlgExit"));
        assertEquals(View.INVISIBLE, exitAd.getVisibility());
        // Continue leads to GamePage after 200 ms, where the dialog is opened again.
        tap(box("btnContinue"));
        idle(200);
        assertTrue(page() instanceof GamePage);
        dialog = showExit(exitAd);
        tap(dialog.getChildBoxes().get(1));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.calvitor.memoit", intent.getDataString());
        // Opening the banner link alone must not finish the activity.
        assertFalse(activity.isFinishing());
        tap(dialog.getButton(0));
        assertTrue(activity.isFinishing());
    }
}
