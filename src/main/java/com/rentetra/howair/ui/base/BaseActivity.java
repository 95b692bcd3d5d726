/*
 * Base activity that adds two helpers: status bar tinting from a color resource, and a lazily
 * created id-to-View cache in front of findViewById.
 */
package com.rentetra.howair.ui.base;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.HashMap;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {
  private HashMap cachedViews;

  /**
   * Set status bar color
   */
  public final void setStatusBarColor(int colorResId) {
    // Below API 21 the call does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // The translucent flag must be cleared and the draw-backgrounds flag set, or the color given
      // to the window is not drawn.
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      Window window = getWindow();
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(window, "window");
      window.setStatusBarColor(ContextCompat.getColor(this, colorResId));
    }
  }

  public View findCachedView(int id) {
    if (this.cachedViews == null) {
      this.cachedViews = new HashMap();
    }
    // Keys are boxed ids. A missing view is stored as null and looked up again on the next call.
    // Found views are never removed, so after the content view is replaced, a cached id still
    // returns the earlier view.
    View view = (View)this.cachedViews.get(id);
    if (view == null) {
      view = findViewById(id);
      this.cachedViews.put(id, view);
    }
    return view;
  }
}
