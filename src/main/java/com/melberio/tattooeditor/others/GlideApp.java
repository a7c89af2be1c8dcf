package com.melberio.tattooeditor.others;

import android.content.Context;

public final class GlideApp {

    /**
     * @see c.b.a.e#t(Context)
     */
    public static GlideRequestManager with(Context context) {
        // The cast throws ClassCastException if the returned manager is not a GlideRequestManager.
        return (GlideRequestManager) c.b.a.e.t(context);
    }

}
