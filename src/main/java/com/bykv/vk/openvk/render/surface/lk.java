/*
 * Provides a render surface whose SurfaceHolder events go to a listener held only through a weak
 * reference, so the view does not keep that listener alive. Each instance creates one
 * SurfaceCallbackHolder and appends it to the static list c. a(...) sets a translucent pixel
 * format, removes entries of c whose referenced object is gone, and adds this instance's holder as
 * a surface callback. surfaceCreated, surfaceChanged and surfaceDestroyed reach the listener only
 * while it is still reachable.
 */
package com.bykv.vk.openvk.render.surface;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import render.RenderView;
import render.SurfaceCallbackHolder;
import render.SurfaceTextureCallback;
import render.WindowVisibilityListener;

public class lk extends JXs implements SurfaceHolder.Callback, RenderView {
    /**
     * Shared by all instances and appended to only in the constructor; an entry leaves it only
     * when some instance's a(...) finds its reference cleared.
     */
    public static final ArrayList c =  new ArrayList();
    public final SurfaceCallbackHolder b =  new SurfaceCallbackHolder(this);
    /**
     * Weak reference to the listener; it stays null until a(...) runs, and the forwarding methods
     * do nothing while it is null or cleared.
     */
    public WeakReference a;

    public lk(Context context) {
        super(context);
        c.add(this.b);
    }

    /**
     * i becomes the width and i10 the height; the view must already have layout params.
     */
    @Override
    public final void Lxb(int i, int i10) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = i10;
        layoutParams.width = i;
        setLayoutParams(layoutParams);
    }

    @Override
    public final void a(com.bytedance.sdk.openadsdk.core.NXR.LD.JXs listener) {
        this.a = new WeakReference(listener);
        SurfaceHolder holder = getHolder();
        holder.setFormat(PixelFormat.TRANSLUCENT);
        // drop callbacks whose owner has been collected
        Iterator iterator = c.iterator();
        while (iterator.hasNext()) {
            SurfaceCallbackHolder callbackHolder = (SurfaceCallbackHolder) iterator.next();
            if (callbackHolder != null && callbackHolder.ref.get() == null) {
                holder.removeCallback(callbackHolder);
                iterator.remove();
            }
        }
        holder.addCallback(this.b);
    }

    public void setWindowVisibilityChangedListener(WindowVisibilityListener windowVisibilityListener) {
    }

    @Override
    public final void onWindowVisibilityChanged(int i) {
        super.onWindowVisibilityChanged(i);
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i10, int i11) {
        WeakReference weakReference = this.a;
        if (weakReference != null && weakReference.get() != null) {
            ((SurfaceTextureCallback) this.a.get()).Lxb(surfaceHolder, i, i10, i11);
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        WeakReference weakReference = this.a;
        if (weakReference != null && weakReference.get() != null) {
            ((SurfaceTextureCallback) this.a.get()).Lxb(surfaceHolder);
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        WeakReference weakReference = this.a;
        if (weakReference != null && weakReference.get() != null) {
            ((SurfaceTextureCallback) this.a.get()).LD(surfaceHolder);
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
