/*
 * Inflates each layout under AppTheme and passes its root straight to the generated binding Impl
 * constructor. The plain Application in Config keeps the app's own startup out of these tests.
 * bind first asserts the root tag, then builds the binding. It checks that every public field
 * declared by the binding's base class is set and that getRoot is the inflated root.
 */
package com.zalrora.android.dev.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BiFunction;

/**
 * The activity_ and component_ layouts against their binding classes: the root tag the mapper checks,
 * and every public view field found (by id or binding_N tag) with the class the Impl casts to. Layouts
 * with includes (activity_game, activity_lobby, component_result) bind their includes through
 * DataBindingUtil, so they need the whole mapper and are not run here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityComponentBindingsTest {

    /**
     * impl is an Impl constructor reference that takes the component and the root view; the
     * inflated root is its only real input.
     */
    private static <T extends ViewDataBinding> T bind(int layout, String tag,
            BiFunction<DataBindingComponent, View, T> impl) throws IllegalAccessException {
        // The theme wrapper lets theme attributes in the layout resolve. With a null parent, the
        // root's own layout_ attributes are not applied.
        View root = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(layout, null);
        // The tag is read before the binding is built, because the Impl constructor clears it, as
        // DialogFragmentBindingsTest asserts.
        assertEquals(tag, root.getTag());
        T binding = impl.apply(null, root);
        // The view fields are declared on the abstract binding class the Impl extends, so the
        // superclass is scanned rather than the Impl itself.
        for (Field field : binding.getClass().getSuperclass().getDeclaredFields()) {
            if (Modifier.isPublic(field.getModifiers())) {
                // A miss names the layout tag and the field, for example layout/activity_main_0
                // viewPager.
                assertNotNull(tag + " " + field.getName(), field.get(binding));
            }
        }
        assertSame(root, binding.getRoot());
        return binding;
    }

    @Test
    public void eachLayoutHoldsEveryViewOfItsBinding() throws IllegalAccessException {
        // Calling setPagingEnabled also pins viewPager's declared type to a pager class that has
        // that method.
        bind(R.layout.activity_main, "layout/activity_main_0", ActivityMainBindingImpl::new).viewPager.setPagingEnabled(false);
        bind(R.layout.activity_activity_feed, "layout/activity_activity_feed_0", ActivityActivityFeedBindingImpl::new);
        bind(R.layout.activity_kin_wallet_manager, "layout/activity_kin_wallet_manager_0", ActivityKinWalletManagerBindingImpl::new);
        bind(R.layout.activity_manage_notification, "layout/activity_manage_notification_0", ActivityManageNotificationBindingImpl::new);
        bind(R.layout.component_bottom_bar, "layout/component_bottom_bar_0", ComponentBottomBarBindingImpl::new);
        bind(R.layout.component_bottom_bar_lobby, "layout/component_bottom_bar_lobby_0", ComponentBottomBarLobbyBindingImpl::new);
        ComponentCardExperimentBinding card = bind(R.layout.component_card_experiment, "layout/component_card_experiment_0", ComponentCardExperimentBindingImpl::new);
        // For this layout, the container field is the root view itself.
        assertSame(card.container, card.getRoot());
        bind(R.layout.component_gallery, "layout/component_gallery_0", ComponentGalleryBindingImpl::new);
        bind(R.layout.component_just_chatting, "layout/component_just_chatting_0", ComponentJustChattingBindingImpl::new);
        bind(R.layout.component_leader_board, "layout/component_leader_board_0", ComponentLeaderBoardBindingImpl::new);
        bind(R.layout.component_lobby_stage, "layout/component_lobby_stage_0", ComponentLobbyStageBindingImpl::new);
        bind(R.layout.component_pregame, "layout/component_pregame_0", ComponentPregameBindingImpl::new);
        bind(R.layout.component_search_bar, "layout/component_search_bar_0", ComponentSearchBarBindingImpl::new);
        bind(R.layout.component_send_message, "layout/component_send_message_0", ComponentSendMessageBindingImpl::new);
        bind(R.layout.component_top_bar, "layout/component_top_bar_0", ComponentTopBarBindingImpl::new);
        bind(R.layout.component_video_streaming, "layout/component_video_streaming_0", ComponentVideoStreamingBindingImpl::new);
        bind(R.layout.component_web_game, "layout/component_web_game_0", ComponentWebGameBindingImpl::new);
    }

    @Test
    @Config(qualifiers = "w600dp")
    public void tabletMainLayoutHasItsOwnBinding() throws IllegalAccessException {
        // Under w600dp the same layout id resolves to the layout-w600dp file, whose tag and Impl
        // class differ from the default ones.
        bind(R.layout.activity_main, "layout-w600dp/activity_main_0", ActivityMainBindingW600dpImpl::new);
    }
}
