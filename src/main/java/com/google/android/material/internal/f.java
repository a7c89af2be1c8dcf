package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

import java.lang.ref.WeakReference;

/**
 * Wraps one TextPaint and caches the width of the last measured text, notifying a weakly held
 * TextDrawableDelegate when that width or the text appearance changes.
 */
public class f {
   private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
   // Marks the cached text width as stale once a font has been loaded
   private final TextAppearanceFontCallback fontCallback = new TextAppearanceFontCallback() {
      @Override
      public void onFontRetrievalFailed(int i) {
         f.this.textWidthDirty = true;
         TextDrawableDelegate stateCallback = f.this.delegate.get();
         if (stateCallback != null) {
            stateCallback.onTextSizeChange();
         }

      }

      @Override
      public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
         // A synchronous result happens inside setTextAppearance, which sets textWidthDirty itself
         // afterwards, so only late-arriving fonts need to invalidate here.
         if (!fontResolvedSynchronously) {
            f.this.textWidthDirty = true;
            TextDrawableDelegate stateCallback = f.this.delegate.get();
            if (stateCallback != null) {
               stateCallback.onTextSizeChange();
            }

         }
      }
   };
   private boolean textWidthDirty = true;
   private WeakReference<TextDrawableDelegate> delegate;
   // Cached width of the last measured text, valid while textWidthDirty is false
   private float textWidth;
   private TextAppearance textAppearance;

   public f(TextDrawableDelegate stateCallback) {
      // Set to an empty reference first so delegate is never null, even if setDelegate is
      // handed null.
      this.delegate = new WeakReference<TextDrawableDelegate>(null);
      this.setDelegate(stateCallback);
   }

   private float calculateTextWidth(CharSequence charSequence) {
      // Null text measures as 0 instead of failing.
      return charSequence == null ? 0.0F : this.textPaint.measureText(charSequence, 0, charSequence.length());
   }

   public TextAppearance getTextAppearance() {
      return this.textAppearance;
   }

   public TextPaint getTextPaint() {
      return this.textPaint;
   }

   /**
    * The text argument is measured only while textWidthDirty is true, so after the text changes
    * callers must call setTextWidthDirty(true) or they get the old width back.
    */
   public float getTextWidth(String text) {
      if (!this.textWidthDirty) {
         return this.textWidth;
      } else {
         this.textWidth = this.calculateTextWidth(text);
         this.textWidthDirty = false;
         return this.textWidth;
      }
   }

   public void setDelegate(TextDrawableDelegate delegate) {
      this.delegate = new WeakReference<TextDrawableDelegate>(delegate);
   }

   /**
    * Passing the same appearance again does nothing; the paint's drawableState is set between the
    * two calls, so only the second call sees the callback's state.
    */
   public void setTextAppearance(TextAppearance textAppearance, Context context) {
      if (this.textAppearance != textAppearance) {
         this.textAppearance = textAppearance;
         if (textAppearance != null) {
            textAppearance.updateMeasureState(context, this.textPaint, this.fontCallback);
            TextDrawableDelegate stateCallback = this.delegate.get();
            if (stateCallback != null) {
               this.textPaint.drawableState = stateCallback.getState();
            }

            textAppearance.updateDrawState(context, this.textPaint, this.fontCallback);
            this.textWidthDirty = true;
         }

         // Runs even when the appearance was cleared to null, so listeners still learn of the
         // change.
         TextDrawableDelegate stateCallback = this.delegate.get();
         if (stateCallback != null) {
            stateCallback.onTextSizeChange();
            stateCallback.onStateChange(stateCallback.getState());
         }
      }

   }

   public void setTextWidthDirty(boolean textWidthDirty) {
      this.textWidthDirty = textWidthDirty;
   }

   /**
    * Requires a non-null appearance from setTextAppearance first, otherwise textAppearance is null
    * here.
    */
   public void updateTextPaintDrawState(Context context) {
      this.textAppearance.updateDrawState(context, this.textPaint, this.fontCallback);
   }

   public interface TextDrawableDelegate {
      void onTextSizeChange();

      int[] getState();

      boolean onStateChange(int[] state);
   }
}
