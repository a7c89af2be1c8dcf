package com.melberio.tattooeditor.others;

/**
 * App-level Glide module.
 */
public final class GlideAppModule extends com.bumptech.glide.module.AppGlideModule {
}
