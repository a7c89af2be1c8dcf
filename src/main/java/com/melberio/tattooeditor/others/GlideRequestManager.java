/*
 * Glide request manager that keeps its default options as AppRequestOptions and creates a
 * GlideRequestBuilder for every resource type. Its as() override is where builders are made, which
 * lets asBitmap, asDrawable and the load overloads cast the superclass results down to
 * GlideRequestBuilder.
 */
package com.melberio.tattooeditor.others;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager that hands out {@link GlideRequestBuilder} instances and
 * keeps its options as {@link AppRequestOptions}.
 */
public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(
            Glide glide,
            Lifecycle lifecycle,
            RequestManagerTreeNode treeNode,
            Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(RequestOptions toSet) {
        // Plain options are applied onto a fresh AppRequestOptions, which copies their settings
        // into the typed instance; options already of that type are stored as given.
        if (!(toSet instanceof AppRequestOptions)) {
            toSet = new AppRequestOptions().apply(toSet);
        }
        super.setRequestOptions(toSet);
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // The casts in asBitmap(), asDrawable() and both load() methods depend on the superclass creating its
        // builders through this method.
        return new GlideRequestBuilder<>(
                glide, this /* requestManager */, resourceClass, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    /**
     * Both load overloads produce Drawable builders, matching the type that asDrawable() returns.
     */
    @Override
    public GlideRequestBuilder<Drawable> load(Integer integer) {
        return (GlideRequestBuilder<Drawable>) super.load(integer);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }
}
