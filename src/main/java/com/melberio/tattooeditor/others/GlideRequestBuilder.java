package com.melberio.tattooeditor.others;

import android.content.Context;

import c.b.a.k;
import c.b.a.l;
import c.b.a.p.p.i;

/**
 * Request builder whose chained calls keep returning this type.
 */
public class GlideRequestBuilder<TranscodeType> extends k<TranscodeType> implements Cloneable{

    /**
     * The constructor is package-private, so builders are created inside this package, as
     * GlideRequestManager.i does.
     */
    GlideRequestBuilder(
            c.b.a.e glide,
            l requestManager,
            Class<TranscodeType> transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> b(c.b.a.t.e requestOptions) {
        // Returns this rather than super's result, so the chain keeps this type.
        super.b(requestOptions);
        return this;
    }

    public GlideRequestBuilder<TranscodeType> applyRequestOptions(i strategy) {
        // If h() is already AppRequestOptions, it is reused as is. Otherwise field h is copied
        // into a new one through b(). The result of h(strategy) then replaces field h.
        h = (h() instanceof AppRequestOptions
                ? (AppRequestOptions) h()
                : new AppRequestOptions().b(h))
                .h(strategy);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> o(Integer integer){
        return (GlideRequestBuilder<TranscodeType>) super.o(integer);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> p(Object model){
         super.p(model);

        return  this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> q(String string){
         super.q(string);

        return  this;
    }

}
