/*
 * Returns Glide's request manager for a context, cast to GlideRequestManager so that callers get
 * the typed builders.
 */
package com.melberio.tattooeditor.others;

import android.content.Context;

public final class GlideApp {

    /**
     * @see com.bumptech.glide.Glide#with(Context)
     */
    public static GlideRequestManager with(Context context) {
        return (GlideRequestManager) com.bumptech.glide.Glide.with(context);
    }

}
