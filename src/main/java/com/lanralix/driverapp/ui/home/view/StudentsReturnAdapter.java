/*
 * Shows the return-trip students as attendance rows, one per StudentDTO, where the driver can dial
 * a parent, mark a student attended or absent, or undo the mark. Each row's look is chosen from
 * the student's attendanceTaken and attending flags. The click handlers write the new state back
 * into the held list by matching ids, and then change the row's views directly. The list passed to
 * the constructor is held as is and returned by getStudents, so a caller holding it sees the marks
 * made here.
 */
package com.lanralix.driverapp.ui.home.view;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanralix.driverapp.R;
import com.lanralix.driverapp.model.data.DTO.StudentDTO;
import com.lanralix.driverapp.utils.Constants;

import java.util.List;

public class StudentsReturnAdapter extends RecyclerView.Adapter<StudentsReturnAdapter.TripAttendenceViewHolder> {

    /**
     * Entries may be null; binding and the lookup helpers skip them.
     */
    List<StudentDTO> studentsForReturn;
    /**
     * Used as the context for starting the dialer and for resolving status colors.
     */
    HomeActivity homeActivity;

    public StudentsReturnAdapter(HomeActivity homeActivity, List<StudentDTO> PickupStudentList) {
        this.homeActivity=homeActivity;
        studentsForReturn = PickupStudentList;
    }

    /**
     * Holds one row's views, filled by ButterKnife.bind in the constructor.
     */
    class TripAttendenceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.att_studentname)
        TextView att_studentname;

        @BindView(R.id.att_call_parent)
        ImageView att_call_parent;

        @BindView(R.id.att_stat_parent)
        LinearLayout att_stat_parent;

        @BindView(R.id.att_actions)
        LinearLayout att_actionsParent;

        @BindView(R.id.att_stu_status)
        TextView att_stu_status;

        @BindView(R.id.att_undo)
        LinearLayout att_undo;

        @BindView(R.id.att_absent)
        Button att_absent;

        @BindView(R.id.att_checkin)
        Button att_checkin;

        public TripAttendenceViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @NonNull
    @Override
    public TripAttendenceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.attendence_item, parent, false);
        return new TripAttendenceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TripAttendenceViewHolder holder, int position) {
        StudentDTO student = studentsForReturn.get(position);
        // For a null entry nothing on the holder is set, neither text nor listeners.
        if (student != null) {
            holder.att_studentname.setText(student.getName());
            holder.att_call_parent.setOnClickListener(view -> {
                // ACTION_DIAL opens the dialer with the parent's first number filled in; it does
                // not place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + student.getParentPhone1()));
                homeActivity.startActivity(intent);
            });
            // Three states: taken and attending shows "Attended" in colorPrimaryDark, taken and
            // not attending shows "Absent" in redopen, not taken shows the action buttons.
            // INVISIBLE, not GONE, keeps each part's space, so the row keeps its size when they
            // swap.
            if(student.isAttendanceTaken())
            {
                if(student.isAttending())
                {
                    holder.att_stat_parent.setVisibility(View.VISIBLE);
                    holder.att_actionsParent.setVisibility(View.INVISIBLE);
                    holder.att_stu_status.setText("Attended");
                    holder.att_stu_status.setTextColor(ContextCompat.getColor(homeActivity, R.color.colorPrimaryDark));
                }
                else
                {
                    holder.att_stat_parent.setVisibility(View.VISIBLE);
                    holder.att_actionsParent.setVisibility(View.INVISIBLE);
                    holder.att_stu_status.setText("Absent");
                    holder.att_stu_status.setTextColor(ContextCompat.getColor(homeActivity, R.color.redopen));
                }
            }
            else {
                    holder.att_stat_parent.setVisibility(View.INVISIBLE);
                    holder.att_actionsParent.setVisibility(View.VISIBLE);
            }
            // Undo clears only attendanceTaken; the attending flag and status id keep their last
            // values until the next check-in or absent tap.
            holder.att_undo.setOnClickListener(view -> {
                setAttendanceTaken(student,false);
                holder.att_stat_parent.setVisibility(View.INVISIBLE);
                holder.att_actionsParent.setVisibility(View.VISIBLE);
            });
            // The row is updated here by hand, not by notifying the adapter, so the change shows
            // at once without rebinding.
            holder.att_checkin.setOnClickListener(view -> {
                setAttendanceTaken(student,true);
                setAttending(student,true);
                // Check-in records the attend status id; the absent handler records the absent one.
                setAttendanceStatusId(student, Constants.ATTENDANCE_STATUS_ATTEND);
                holder.att_stat_parent.setVisibility(View.VISIBLE);
                holder.att_actionsParent.setVisibility(View.INVISIBLE);
                holder.att_stu_status.setText("Attended");
                holder.att_stu_status.setTextColor(ContextCompat.getColor(homeActivity, R.color.colorPrimaryDark));
            });
            // Mirrors check-in with attending set to false and the red "Absent" status.
            holder.att_absent.setOnClickListener(view -> {
                setAttendanceTaken(student,true);
                setAttending(student,false);
                holder.att_stat_parent.setVisibility(View.VISIBLE);
                setAttendanceStatusId(student, Constants.ATTENDANCE_STATUS_ABSENT);
                holder.att_actionsParent.setVisibility(View.INVISIBLE);
                holder.att_stu_status.setText("Absent");
                holder.att_stu_status.setTextColor(ContextCompat.getColor(homeActivity, R.color.redopen));
            });
        }
    }

    /**
     * Writes to the first list entry with the same id, passing over null entries. If no entry
     * matches, nothing changes.
     */
    private void setAttendanceStatusId(StudentDTO student,long att_status_id) {
        // Matching is by id, not by object, so with two entries sharing id 7, a tap on the second
        // row writes into the first.
        for(int i=0;i< studentsForReturn.size();i++)
        {
            if(studentsForReturn.get(i) != null && studentsForReturn.get(i).getId()==student.getId())
            {
                studentsForReturn.get(i).setAttendanceStatusId(att_status_id);
                return;
            }
        }
    }

    /**
     * Same id lookup as setAttendanceStatusId, writing the attending flag instead.
     */
    private void setAttending(StudentDTO student, boolean b) {
        for(int i=0;i< studentsForReturn.size();i++)
        {
            if(studentsForReturn.get(i) != null && studentsForReturn.get(i).getId()==student.getId())
            {
                studentsForReturn.get(i).setAttending(b);
                return;
            }
        }
    }

    private void setAttendanceTaken(StudentDTO student, boolean b) {
        // Any exception during the search or write is caught and dropped, so the caller gets no
        // sign of it.
        try {
            for(int i=0;i< studentsForReturn.size();i++)
            {
                if(studentsForReturn.get(i) != null && studentsForReturn.get(i).getId()==student.getId())
                {
                    studentsForReturn.get(i).setAttendanceTaken(b);
                    return;
                }
            }
        } catch (Exception e) { }
    }

    @Override
    public int getItemCount() {
        // A null list throws here and is caught, so the adapter then reports zero rows.
        try {
            return studentsForReturn.size();
        } catch (Exception e) {
        }
        return 0;
    }

    public List<StudentDTO> getStudents() {
        // Returns the held list itself, carrying every mark made through the row buttons.
        return studentsForReturn ;
    }
}
