package com.melberio.tattooeditor.others;

/**
 * App-level Glide module.
 */
public final class GlideAppModule extends c.b.a.r.a_2 {
}
