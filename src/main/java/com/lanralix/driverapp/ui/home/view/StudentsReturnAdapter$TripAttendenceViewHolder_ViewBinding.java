/*
 * Finds the eight views of one attendance row and stores them on a StudentsReturnAdapter row
 * holder, typed as the holder's fields expect. The constructor does all lookups at once, and
 * unbind nulls the same fields, so a holder is bound once and released once.
 */
package com.lanralix.driverapp.ui.home.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanralix.driverapp.R;

public class StudentsReturnAdapter$TripAttendenceViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which is how a second unbind is detected.
   */
  private StudentsReturnAdapter.TripAttendenceViewHolder target;

  @UiThread
  public StudentsReturnAdapter$TripAttendenceViewHolder_ViewBinding(
      StudentsReturnAdapter.TripAttendenceViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type; the
    // quoted text names the field in that error.
    target.att_studentname = Utils.findRequiredViewAsType(source, R.id.att_studentname, "field 'att_studentname'", TextView.class);
    target.att_call_parent = Utils.findRequiredViewAsType(source, R.id.att_call_parent, "field 'att_call_parent'", ImageView.class);
    target.att_stat_parent = Utils.findRequiredViewAsType(source, R.id.att_stat_parent, "field 'att_stat_parent'", LinearLayout.class);
    // The field name differs from its id here: att_actionsParent is filled from att_actions.
    target.att_actionsParent = Utils.findRequiredViewAsType(source, R.id.att_actions, "field 'att_actionsParent'", LinearLayout.class);
    target.att_stu_status = Utils.findRequiredViewAsType(source, R.id.att_stu_status, "field 'att_stu_status'", TextView.class);
    target.att_undo = Utils.findRequiredViewAsType(source, R.id.att_undo, "field 'att_undo'", LinearLayout.class);
    target.att_absent = Utils.findRequiredViewAsType(source, R.id.att_absent, "field 'att_absent'", Button.class);
    target.att_checkin = Utils.findRequiredViewAsType(source, R.id.att_checkin, "field 'att_checkin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentsReturnAdapter.TripAttendenceViewHolder target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the holder before clearing the holder's fields.
    this.target = null;

    target.att_studentname = null;
    target.att_call_parent = null;
    target.att_stat_parent = null;
    target.att_actionsParent = null;
    target.att_stu_status = null;
    target.att_undo = null;
    target.att_absent = null;
    target.att_checkin = null;
  }
}
