/*
 * Connects the dialog fragment to its layout. The constructor finds the two panels, the list, the
 * hint text and the outer layout by id and stores them in the fragment's fields. It then wires the
 * back and confirm buttons to OnbackClicked and ONconfirmCheckin. The button views are kept in
 * fields so unbind can remove their listeners. unbind nulls every field it set and can run only
 * once.
 */
package com.lanralix.driverapp.ui.home.tripMultibleNotification;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanralix.driverapp.R;

public class TripMultipleNotificationFragment_ViewBinding implements Unbinder {
  private TripMultipleNotificationFragment target;

  /**
   * The back button view, kept only so unbind can clear its click listener.
   */
  private View view7f09007a;

  /**
   * The confirm button view, kept for the same reason.
   */
  private View view7f090094;

  @UiThread
  public TripMultipleNotificationFragment_ViewBinding(TripMultipleNotificationFragment target,
      View source) {
    this.target = target;

    View view;
    target.arrivalMain = Utils.findRequiredViewAsType(source, R.id.arrivalMain, "field 'arrivalMain'", LinearLayout.class);
    target.arriveRC = Utils.findRequiredViewAsType(source, R.id.arriveRC, "field 'arriveRC'", RecyclerView.class);
    target.arrivalChecConfirm = Utils.findRequiredViewAsType(source, R.id.arrivalChecConfirm, "field 'arrivalChecConfirm'", LinearLayout.class);
    target.arrivalHint = Utils.findRequiredViewAsType(source, R.id.arrivalHint, "field 'arrivalHint'", TextView.class);
    target.parentAll = Utils.findRequiredViewAsType(source, R.id.parentAll, "field 'parentAll'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.backArrival, "method 'OnbackClicked'");
    view7f09007a = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next posted turn,
    // so a quick double tap runs OnbackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnbackClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmArrival, "method 'ONconfirmCheckin'");
    view7f090094 = view;
    // The same debounce stops a double tap on confirm from sending two arrival requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ONconfirmCheckin(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TripMultipleNotificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arrivalMain = null;
    target.arriveRC = null;
    target.arrivalChecConfirm = null;
    target.arrivalHint = null;
    target.parentAll = null;

    // The listeners are removed as well as the fields, because each anonymous listener holds a
    // reference to the fragment through target.
    view7f09007a.setOnClickListener(null);
    view7f09007a = null;
    view7f090094.setOnClickListener(null);
    view7f090094 = null;
  }
}
