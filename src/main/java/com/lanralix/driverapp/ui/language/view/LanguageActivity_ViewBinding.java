/*
 * Binds LanguageActivity's views and routes taps on the two language rows to onArClicked and
 * onEnClicked. Lookups and listeners are set up in the constructor, and unbind clears the fields
 * and removes both listeners.
 */
package com.lanralix.driverapp.ui.language.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanralix.driverapp.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View arParentView;

  private View enParentView;

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target) {
    // Uses the window's decor view as the root so every view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first, so the same object can be cast for the field and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.arParent, "field 'arabicBTN' and method 'onArClicked'");
    target.arabicBTN = Utils.castView(view, R.id.arParent, "field 'arabicBTN'", LinearLayout.class);
    arParentView = view;
    // DebouncingOnClickListener ignores quick repeat taps, so one burst of taps starts only one
    // relaunch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArClicked(p0);
      }
    });
    target.arImageSelected = Utils.findRequiredViewAsType(source, R.id.arImageSelected, "field 'arImageSelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.enParent, "field 'englishBTN' and method 'onEnClicked'");
    target.englishBTN = Utils.castView(view, R.id.enParent, "field 'englishBTN'", LinearLayout.class);
    enParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnClicked(p0);
      }
    });
    target.enImageSelected = Utils.findRequiredViewAsType(source, R.id.enImageSelected, "field 'enImageSelected'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arabicBTN = null;
    target.arImageSelected = null;
    target.englishBTN = null;
    target.enImageSelected = null;
    target.toolbar = null;

    // Removing the listeners drops their reference to the activity held through the captured
    // target.
    arParentView.setOnClickListener(null);
    arParentView = null;
    enParentView.setOnClickListener(null);
    enParentView = null;
  }
}
