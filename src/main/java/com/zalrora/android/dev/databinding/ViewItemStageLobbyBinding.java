/*
 * Declares typed handles for thirteen views of one item layout and the static ways to obtain them.
 * Each inflate overload ends in inflateInternal with this layout's resource id, and each bind
 * overload ends in the base bind call for a view that is already inflated. The overloads without a
 * component fill in DataBindingUtil's default. A concrete subclass locates the views and passes
 * them to the protected constructor, and the final fields never change after that.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;
import com.zalrora.android.views.customviews.CircleImageView;
import com.zalrora.android.views.customviews.CustomFontTextView;

public abstract class ViewItemStageLobbyBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView icAudio;
    @NonNull
    public final ImageView icMicrophone;
    @NonNull
    public final ImageView icNetwork;
    @NonNull
    public final CircleImageView imgAvatar;
    @NonNull
    public final CircleImageView imgAvatarInactive;
    @NonNull
    public final CircleImageView imgAvatarProgress;
    @NonNull
    public final RelativeLayout layAvatar;
    @NonNull
    public final FrameLayout layInactive;
    @NonNull
    public final FrameLayout progress;
    @NonNull
    public final CustomFontTextView txtName;
    @NonNull
    public final CustomFontTextView txtNameProgress;
    @NonNull
    public final FrameLayout videoContainer;

    /**
     * Parameters come in alphabetical order of field name, not layout order, so a subclass must
     * match each view to its parameter by name. _localFieldCount is the number of observed fields,
     * passed on to ViewDataBinding.
     */
    protected ViewItemStageLobbyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , ImageView icAudio
        , ImageView icMicrophone
        , ImageView icNetwork
        , CircleImageView imgAvatar
        , CircleImageView imgAvatarInactive
        , CircleImageView imgAvatarProgress
        , RelativeLayout layAvatar
        , FrameLayout layInactive
        , FrameLayout progress
        , CustomFontTextView txtName
        , CustomFontTextView txtNameProgress
        , FrameLayout videoContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.icAudio = icAudio;
        this.icMicrophone = icMicrophone;
        this.icNetwork = icNetwork;
        this.imgAvatar = imgAvatar;
        this.imgAvatarInactive = imgAvatarInactive;
        this.imgAvatarProgress = imgAvatarProgress;
        this.layAvatar = layAvatar;
        this.layInactive = layInactive;
        this.progress = progress;
        this.txtName = txtName;
        this.txtNameProgress = txtNameProgress;
        this.videoContainer = videoContainer;
    }
    @NonNull
    public static ViewItemStageLobbyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which is null unless one has been set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemStageLobbyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, the new view comes back unattached, while a non-null root still
        // supplies its layout params. The cast relies on this layout id producing this binding
        // type.
        return (ViewItemStageLobbyBinding)inflateInternal(inflater, R.layout.view_item_stage_lobby, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewItemStageLobbyBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the parent-less overload below, with the default component supplied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemStageLobbyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent, so the layout's root gets no parent-derived layout params and
        // the caller must attach the returned view itself.
        return (ViewItemStageLobbyBinding)inflateInternal(inflater, R.layout.view_item_stage_lobby, null, false, bindingComponent);
    }
    @NonNull
    public static ViewItemStageLobbyBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from view_item_stage_lobby, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemStageLobbyBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The view must come from view_item_stage_lobby for the result to be this binding type.
        return (ViewItemStageLobbyBinding)bind(bindingComponent, view, R.layout.view_item_stage_lobby);
    }
}
