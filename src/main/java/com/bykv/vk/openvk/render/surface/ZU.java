/*
 * Wraps a TextureView as a render surface that passes its SurfaceTexture lifecycle to one
 * listener. a(...) stores the listener and makes this view its own SurfaceTextureListener. From
 * then on, texture creation and destruction go to that listener, while size changes and frame
 * updates are ignored. Lxb resizes the view through its layout params, and getView hands the view
 * itself to code that only knows the RenderView interface.
 */
package com.bykv.vk.openvk.render.surface;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import render.RenderView;
import render.SurfaceTextureCallback;
import render.WindowVisibilityListener;

public class ZU extends TextureView implements TextureView.SurfaceTextureListener, RenderView {
    /**
     * Listener set by a(...); while it is null, the texture callbacks are dropped.
     */
    public com.bytedance.sdk.openadsdk.core.NXR.LD.JXs a;

    public ZU(Context context) {
        this(context, null);
    }

    public ZU(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void Lxb(int i, int i10) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = i10;
        layoutParams.width = i;
        setLayoutParams(layoutParams);
    }

    @Override
    public final void a(com.bytedance.sdk.openadsdk.core.NXR.LD.JXs listener) {
        this.a = listener;
        setSurfaceTextureListener(this);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Any Throwable from the superclass detach is swallowed, so detaching never passes an
        // error to the caller.
        try {
            super.onDetachedFromWindow();
        } catch (Throwable th2) {
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setWindowVisibilityChangedListener(WindowVisibilityListener windowVisibilityListener) {
    }

    @Override
    public final void onSurfaceTextureAvailable(final SurfaceTexture surfaceTexture, int i, int i10) {
        SurfaceTextureCallback callback = this.a;
        if (callback != null) {
            callback.Lxb(surfaceTexture, i, i10);
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(final SurfaceTexture surfaceTexture) {
        final SurfaceTextureCallback callback = this.a;
        boolean released = false;
        // With no listener this returns false, which under the TextureView contract means the view
        // does not release the texture itself.
        if (callback != null) {
            released = callback.Lxb(surfaceTexture);
        }
        return released;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(final SurfaceTexture surfaceTexture, int i, int i10) {
    }

    @Override
    public final void onSurfaceTextureUpdated(final SurfaceTexture surfaceTexture) {
    }

    @Override
    public final void onWindowVisibilityChanged(int i) {
        super.onWindowVisibilityChanged(i);
    }

    @Override
    public SurfaceHolder getHolder() {
        return null;
    }

    @Override
    public View getView() {
        return this;
    }
}
