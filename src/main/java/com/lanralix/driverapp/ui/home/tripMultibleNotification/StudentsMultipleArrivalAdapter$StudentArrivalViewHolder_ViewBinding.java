/*
 * Connects one student row's holder to its views. The constructor looks up the call icon, the name
 * text and the arrive button in the row view by id and stores them in the holder's fields, and
 * unbind clears them again. Each lookup is required, so a row layout missing one of these ids
 * fails as soon as the holder is bound.
 */
package com.lanralix.driverapp.ui.home.tripMultibleNotification;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanralix.driverapp.R;

public class StudentsMultipleArrivalAdapter$StudentArrivalViewHolder_ViewBinding implements Unbinder {
  private StudentsMultipleArrivalAdapter.StudentArrivalViewHolder target;

  @UiThread
  public StudentsMultipleArrivalAdapter$StudentArrivalViewHolder_ViewBinding(
      StudentsMultipleArrivalAdapter.StudentArrivalViewHolder target, View source) {
    this.target = target;

    target.call_parent = Utils.findRequiredViewAsType(source, R.id.call_parent, "field 'call_parent'", ImageView.class);
    target.student_name = Utils.findRequiredViewAsType(source, R.id.studentname, "field 'student_name'", TextView.class);
    target.arrivedToHome = Utils.findRequiredViewAsType(source, R.id.arrivedToHome, "field 'arrivedToHome'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentsMultipleArrivalAdapter.StudentArrivalViewHolder target = this.target;
    // A binding can be cleared once: the first unbind sets target to null, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.call_parent = null;
    target.student_name = null;
    target.arrivedToHome = null;
  }
}
