/*
 * Declares the typed holder for the video streaming layout and exposes its single FrameLayout
 * container. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * bind with R.layout.component_video_streaming. The shorter forms supply DataBindingUtil's default
 * component, and where no parent is given they inflate detached, with a null root and attachToRoot
 * false. Subclasses pass the view they have looked up to the protected constructor.
 */
package com.zalrora.android.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;

public abstract class ComponentVideoStreamingBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout containerVideoStreaming;

    /**
     * _localFieldCount goes straight to ViewDataBinding. The implementation in this document
     * passes 0, so no observable fields are tracked.
     */
    protected ComponentVideoStreamingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout containerVideoStreaming
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerVideoStreaming = containerVideoStreaming;
    }

    @NonNull
    public static ComponentVideoStreamingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ComponentVideoStreamingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
            return ViewDataBinding.<ComponentVideoStreamingBinding>inflateInternal(inflater, R.layout.component_video_streaming, root, attachToRoot, component);
    }

    @NonNull
    public static ComponentVideoStreamingBinding inflate(@NonNull LayoutInflater inflater) {
            // Delegates to the two-argument form, which inflates without a parent. The root view's
            // layout attributes are therefore not resolved against any container.
            return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ComponentVideoStreamingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
            return ViewDataBinding.<ComponentVideoStreamingBinding>inflateInternal(inflater, R.layout.component_video_streaming, null, false, component);
    }

    public static ComponentVideoStreamingBinding bind(@NonNull View view) {
            return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ComponentVideoStreamingBinding bind(@NonNull View view, @Nullable Object component) {
            // The cast relies on the binding found for this layout id being this type.
            return (ComponentVideoStreamingBinding)bind(component, view, R.layout.component_video_streaming);
    }
}
