/*
 * Supplies one RecyclerView row per student in a shared list. Each row shows the student's name,
 * hides its state label and has three buttons. One button opens the dialer with the first parent
 * phone. The other two pass the student to the owning fragment's OnAbsentClicked or
 * OnCheckInClicked. Exceptions during binding or counting are swallowed, so a bad entry or list
 * never stops the list from drawing.
 */
package com.lanralix.driverapp.ui.home.goingMultipleAttendance;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanralix.driverapp.R;
import com.lanralix.driverapp.model.data.DTO.StudentDTO;

import java.util.List;

public class StudentsGoMultipleAdapter extends  RecyclerView.Adapter<StudentsGoMultipleAdapter.StudentAttendenceViewHolder> {
    GoingMultipleAttendanceFragment fragment;
List<StudentDTO> studentDTOS;
    public StudentsGoMultipleAdapter(GoingMultipleAttendanceFragment fragment, List<StudentDTO> studentDTOS) {
        this.fragment = fragment;
        // Kept by reference, so it is the same list the fragment holds.
        this.studentDTOS=studentDTOS;
    }


    @Override
    public void onBindViewHolder(@NonNull StudentAttendenceViewHolder holder, int position) {
        // Any exception while binding a row is swallowed, leaving the row as inflated or as its
        // previous binding left it.
        try {
            StudentDTO studentDTO=studentDTOS.get(position);
            // A null entry is not bound at all, so a recycled holder keeps the previous student's
            // name and listeners.
            if(studentDTO!=null){
                holder.student_name.setText(studentDTO.getName());
                // Listeners are set on every bind so a recycled row always acts for the student at
                // its current position.
                holder.call_parent.setOnClickListener((View view) -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + studentDTO.getParentPhone1()));
                    fragment.startActivity(intent);
                });
                holder.absent.setOnClickListener((View view)->{
                    fragment.OnAbsentClicked(studentDTO);
                });
                holder.checkin.setOnClickListener((View view)->{
                    fragment.OnCheckInClicked(studentDTO);
                });
                // The state label is always hidden in this list.
                holder.studentState.setVisibility(View.GONE);
            }

        } catch (Exception e) {

        }



    }

    @Override
    public StudentAttendenceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_student_go_attendance, parent, false);
         return new StudentAttendenceViewHolder(view);
    }

    @Override
    public int getItemCount() {
        try {
            // A null list raises an exception here, which is caught so the list reports zero rows.
            return studentDTOS.size();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns the same list instance, not a copy.
     */
    public List<StudentDTO> getStudents() {
        return studentDTOS;
    }

    class StudentAttendenceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.studentname)
        TextView student_name;
        @BindView(R.id.studentState)
        TextView studentState;
        @BindView(R.id.call_parent)
        ImageView call_parent;
        @BindView(R.id.checkin)
        Button checkin;
        @BindView(R.id.absent)
        Button absent;

        public StudentAttendenceViewHolder(View view) {
            super(view);
            // Binding in the constructor means each holder's views are looked up once, then reused
            // on every onBindViewHolder.
            ButterKnife.bind(this, view);

        }
    }
}
