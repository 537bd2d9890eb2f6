/*
 * Connects the five views of one student row to the fields of
 * StudentsGoMultipleAdapter.StudentAttendenceViewHolder and clears them again. The constructor
 * looks up each view by id and type and stores it in the holder. unbind nulls those fields and
 * throws if called a second time.
 */
package com.lanralix.driverapp.ui.home.goingMultipleAttendance;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanralix.driverapp.R;

public class StudentsGoMultipleAdapter$StudentAttendenceViewHolder_ViewBinding implements Unbinder {
  private StudentsGoMultipleAdapter.StudentAttendenceViewHolder target;

  @UiThread
  public StudentsGoMultipleAdapter$StudentAttendenceViewHolder_ViewBinding(
      StudentsGoMultipleAdapter.StudentAttendenceViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the row layout lacks the id or has another view
    // type there.
    target.call_parent = Utils.findRequiredViewAsType(source, R.id.call_parent, "field 'call_parent'", ImageView.class);
    // The field name differs from its id, studentname.
    target.student_name = Utils.findRequiredViewAsType(source, R.id.studentname, "field 'student_name'", TextView.class);
    target.studentState = Utils.findRequiredViewAsType(source, R.id.studentState, "field 'studentState'", TextView.class);
    target.checkin = Utils.findRequiredViewAsType(source, R.id.checkin, "field 'checkin'", Button.class);
    target.absent = Utils.findRequiredViewAsType(source, R.id.absent, "field 'absent'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentsGoMultipleAdapter.StudentAttendenceViewHolder target = this.target;
    // Non-null target means still bound; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.call_parent = null;
    target.student_name = null;
    target.studentState = null;
    target.checkin = null;
    target.absent = null;
  }
}
