package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

import java.lang.ref.WeakReference;

/**
 * Wraps one TextPaint and caches the width of the last measured text, notifying a weakly held b_2
 * when that width or the text appearance changes.
 */
public class f {
   private final TextPaint a = new TextPaint(1);
   // Marks the cached text width as stale once a font has been loaded
   private final TextAppearanceFontCallback b = new TextAppearanceFontCallback() {
      @Override
      public void onFontRetrievalFailed(int i) {
         f.this.d = true;
         f.b_2 stateCallback = (f.b_2)f.this.e.get();
         if (stateCallback != null) {
            stateCallback.a();
         }

      }

      @Override
      public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
         // A synchronous result happens inside h, which sets d itself afterwards, so only
         // late-arriving fonts need to invalidate here.
         if (!fontResolvedSynchronously) {
            f.this.d = true;
            b_2 stateCallback = (f.b_2)f.this.e.get();
            if (stateCallback != null) {
               stateCallback.a();
            }

         }
      }
   };
   private boolean d = true;
   private WeakReference<b_2> e;
   // Cached width of the last measured text, valid while d is false
   private float c;
   private TextAppearance f_3;

   public f(b_2 stateCallback) {
      // Set to an empty reference first so e is never null, even if g is handed null.
      this.e = new WeakReference<f.b_2>(null);
      this.g(stateCallback);
   }

   private float c(CharSequence charSequence) {
      // Null text measures as 0 instead of failing.
      return charSequence == null ? 0.0F : this.a.measureText(charSequence, 0, charSequence.length());
   }

   public TextAppearance d() {
      return this.f_3;
   }

   public TextPaint e() {
      return this.a;
   }

   /**
    * The text argument is measured only while d is true, so after the text changes callers must
    * call i(true) or they get the old width back.
    */
   public float f(String text) {
      if (!this.d) {
         return this.c;
      } else {
         this.c = this.c(text);
         this.d = false;
         return this.c;
      }
   }

   public void g(b_2 delegate) {
      this.e = new WeakReference<b_2>(delegate);
   }

   /**
    * Passing the same appearance again does nothing; the paint's drawableState is set between the
    * two calls, so only the second call sees the callback's state.
    */
   public void h(TextAppearance textAppearance, Context context) {
      if (this.f_3 != textAppearance) {
         this.f_3 = textAppearance;
         if (textAppearance != null) {
            textAppearance.updateMeasureState(context, this.a, this.b);
            b_2 stateCallback = (b_2)this.e.get();
            if (stateCallback != null) {
               this.a.drawableState = stateCallback.getState();
            }

            textAppearance.updateDrawState(context, this.a, this.b);
            this.d = true;
         }

         // Runs even when the appearance was cleared to null, so listeners still learn of the
         // change.
         b_2 stateCallback = (b_2)this.e.get();
         if (stateCallback != null) {
            stateCallback.a();
            stateCallback.onStateChange(stateCallback.getState());
         }
      }

   }

   public void i(boolean textWidthDirty) {
      this.d = textWidthDirty;
   }

   /**
    * Requires a non-null appearance from h first, otherwise f_3 is null here.
    */
   public void j(Context context) {
      this.f_3.updateDrawState(context, this.a, this.b);
   }

   public interface b_2 {
      void a();

      int[] getState();

      boolean onStateChange(int[] state);
   }
}
