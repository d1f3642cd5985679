/*
 * Inflates each item layout under the app theme, wraps the root in its generated binding
 * implementation, and then reads or sets the views the binding exposes. A layout whose ids or tags
 * no longer match its binding fails here. The first test runs with default resources. The second
 * runs with the w600dp qualifier, so the same resource ids resolve to the wide layouts, which are
 * paired with their W600dp binding classes.
 */
package com.zalrora.android.dev.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import com.zalrora.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The item layouts hold the views their binding classes cast, found by tag and id as the mapper binds them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ItemBindingsTest {

    private View inflate(int layout) {
        // The application is wrapped in the app theme so that theme attributes in the layouts
        // resolve. Because the parent is null, the returned view is the layout's own root, with no
        // layout params taken from a container.
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)).inflate(layout, null);
    }

    @Test
    public void itemLayoutsBindTheirViews() {
        View row = inflate(R.layout.view_item_leaderboard_result);
        // The binding takes a null component and the inflated root. The assertion shows that the
        // root view is itself the binding's container field.
        ViewItemLeaderboardResultBinding result = new ViewItemLeaderboardResultBindingImpl(null, row);
        assertSame(row, result.container);
        // The masked overlay starts GONE straight from inflation, before anything has set it.
        assertEquals(View.GONE, result.masked.getVisibility());

        ViewItemMatchFoundBinding found = new ViewItemMatchFoundBindingImpl(null, inflate(R.layout.view_item_match_found));
        assertEquals(View.INVISIBLE, found.icCheck.getVisibility());

        ViewItemMeetPlayBinding card = new ViewItemMeetPlayBindingImpl(null, inflate(R.layout.view_item_meet_play));
        card.txtMore.setText("+3");
        assertSame(card.getRoot(), card.imgBackground.getParent());

        new ViewItemMessageBindingImpl(null, inflate(R.layout.view_item_message)).txtMessage.setText("hi");
        new ViewItemParalaxBindingImpl(null, inflate(R.layout.view_item_paralax)).img.setImageResource(R.mipmap.paralax_1);
        new ViewVideoGalleryBindingImpl(null, inflate(R.layout.view_video_gallery)).list.setHasFixedSize(true);
        // Under the default configuration the root tag carries the plain layout folder and file
        // name. The wide test below expects the layout-w600dp form for its layout instead.
        assertEquals("layout/view_preview_unstarted_0", inflate(R.layout.view_preview_unstarted).getTag());
        new ViewPreviewUnstartedBindingImpl(null, inflate(R.layout.view_preview_unstarted)).imgAvatar7.setVisibility(View.GONE);
    }

    @Test
    @Config(qualifiers = "w600dp")
    public void wideLayoutsCarryTheirOwnTags() {
        View empty = inflate(R.layout.view_preview_empty);
        // With w600dp the inflater picks the wide variant, whose root tag names its qualified
        // folder. In this layout the root is also the popin container.
        assertEquals("layout-w600dp/view_preview_empty_0", empty.getTag());
        assertSame(empty, new ViewPreviewEmptyBindingW600dpImpl(null, empty).containerPopin);
        new ViewPreviewUnstartedBindingW600dpImpl(null, inflate(R.layout.view_preview_unstarted)).txtTime.setText("8 pm");
        new ViewItemMeetPlayBindingW600dpImpl(null, inflate(R.layout.view_item_meet_play)).avatar2.setVisibility(View.GONE);
    }
}
