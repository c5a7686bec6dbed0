/*
 * Tests each branch of the status-bar adapter under Robolectric. ShadowSystemProperties fakes the
 * EMUI and HarmonyOS version properties to choose the branch. The tests cover no EMUI property,
 * EMUI 9 and EMUI 8, the OS predicates under HarmonyOS alone, the placeholder view's height and
 * the smart choice by colour. Each test method gets a fresh activity, because JUnit makes a new
 * instance of the class for each test.
 */
package com.printer.settingtool.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.widget.FrameLayout;

import com.printer.settingtool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class EMUIStatusBarAdapterTest {

    /**
     * The layout bits that every branch is expected to keep set, whether the bar is light or dark.
     */
    private static final int LAYOUT_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private int flags() {
        return activity.getWindow().getDecorView().getSystemUiVisibility();
    }

    /**
     * From EMUI 9 the light look is read from the insets controller's appearance bits rather than
     * from the system UI flags.
     */
    private boolean lightAppearance() {
        int appearance = activity.getWindow().getInsetsController().getSystemBarsAppearance();
        return (appearance & WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) != 0;
    }

    /**
     * With no EMUI property the light bit is expected in the flags; calling again with false
     * clears only that bit.
     */
    @Test
    public void withoutEmuiTheBarIsTransparentOverTheLayout() {
        EMUIStatusBarAdapter.setEMUIImmersiveStatusBar(activity, true);
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        assertEquals(LAYOUT_FLAGS | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, flags());
        EMUIStatusBarAdapter.setEMUIImmersiveStatusBar(activity, false);
        assertEquals(LAYOUT_FLAGS, flags());
    }

    @Test
    public void emui9IsTransparentUnderTheLayoutWithInsetsAppearance() {
        // A version string under the EMUI property picks the EMUI 9 branch.
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_9.1.0");
        EMUIStatusBarAdapter.setEMUIImmersiveStatusBar(activity, true);
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        // Masked, because this branch only has to keep the layout bits; the light state is checked
        // through the insets appearance.
        assertEquals(LAYOUT_FLAGS, flags() & LAYOUT_FLAGS);
        assertTrue(lightAppearance());
        EMUIStatusBarAdapter.setEMUIImmersiveStatusBar(activity, false);
        assertFalse(lightAppearance());
    }

    @Test
    public void emui5To8SetsAndClearsTheLightBitKeepingTheLayout() {
        // The EMUI 8 branch is expected to behave like the case with no property: the light bit is
        // set, then cleared, and the layout bits stay.
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_8.0.0");
        EMUIStatusBarAdapter.setEMUIImmersiveStatusBar(activity, true);
        assertEquals(LAYOUT_FLAGS | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, flags());
        EMUIStatusBarAdapter.setEMUIImmersiveStatusBar(activity, false);
        assertEquals(LAYOUT_FLAGS, flags());
    }

    @Test
    public void harmonyOsWithoutEmuiCountsAsTenPlusOnly() {
        // Only the HarmonyOS property is set, so EMUI counts as 10 or later, yet isEMUI9xPlus and
        // isEMUI are both expected to be false.
        ShadowSystemProperties.override("ro.build.version.harmony", "2.0.0");
        assertTrue(EMUIStatusBarAdapter.isHarmonyOS());
        assertTrue(EMUIStatusBarAdapter.isEMUI10xPlus());
        assertFalse(EMUIStatusBarAdapter.isEMUI9xPlus());
        assertFalse(EMUIStatusBarAdapter.isEMUI());
    }

    @Test
    public void placeholderGetsTheStatusBarHeight() {
        FrameLayout parent = new FrameLayout(activity);
        View placeholder = new View(activity);
        // The adapter finds the view by this id and sets its layout height, which starts at 0.
        placeholder.setId(R.id.status_bar_placeholder);
        parent.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        activity.setContentView(parent);
        EMUIStatusBarAdapter.setEMUIImmersiveStatusBar(activity, true);
        int height = EMUIStatusBarAdapter.getEMUIStatusBarHeight(activity);
        // A positive height shows a real status bar height was found, not the placeholder's
        // starting 0.
        assertTrue(height > 0);
        assertEquals(height, placeholder.getLayoutParams().height);
    }

    @Test
    public void smartChoosesTheBranchByTheColoursLightness() {
        // White is taken as light, so the light bit is set; black then clears it, which shows the
        // choice depends on the colour.
        EMUIStatusBarAdapter.setSmartEMUIImmersiveStatusBar(activity, Color.WHITE);
        assertEquals(LAYOUT_FLAGS | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, flags());
        EMUIStatusBarAdapter.setSmartEMUIImmersiveStatusBar(activity, Color.BLACK);
        assertEquals(LAYOUT_FLAGS, flags());
    }
}
