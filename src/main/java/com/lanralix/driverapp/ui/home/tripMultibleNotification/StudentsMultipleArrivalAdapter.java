/*
 * Shows a trip's students in a RecyclerView, one row per student, for the multiple-arrival dialog.
 * Each bound row shows the student's name and dials the parent's first phone number from the call
 * icon. Pressing the arrive button hands that student back to the owning fragment's
 * OnArriveClicked. The adapter keeps the list object it is given and reads it on every bind and
 * count.
 */
package com.lanralix.driverapp.ui.home.tripMultibleNotification;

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

public class StudentsMultipleArrivalAdapter extends RecyclerView.Adapter<StudentsMultipleArrivalAdapter.StudentArrivalViewHolder> {
    List<StudentDTO> studentDTOS;
    TripMultipleNotificationFragment fragment;

    public StudentsMultipleArrivalAdapter( TripMultipleNotificationFragment fragment,List<StudentDTO> studentDTOS) {
        this.fragment=fragment;
        this.studentDTOS = studentDTOS;
    }

    @NonNull
    @Override
    public StudentArrivalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView adds the row to the parent
        // itself.
        return new StudentArrivalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.items_arrival, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StudentArrivalViewHolder holder, int position) {
        try {
            // dto is final so the click lambdas below capture the student at this position when
            // the row is bound, not when it is clicked.
            final StudentDTO dto = studentDTOS.get(position);
            if (dto != null) {
                holder.student_name.setText(dto.getName());
                holder.call_parent.setOnClickListener(view -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL only opens the dialer with the number filled in, for example
                    // tel: followed by the parent's first number, and the user still places the
                    // call.
                    intent.setData(Uri.parse("tel:" + dto.getParentPhone1()));
                    fragment.startActivity(intent);
                });
                holder.arrivedToHome.setOnClickListener(view -> {
                    fragment.OnArriveClicked(dto);

                });
                // A notified student's arrive button is made INVISIBLE rather than GONE, so it
                // keeps its space and the rows stay aligned; a recycled row shows it again.
                if (dto.isNotified()) {
                    holder.arrivedToHome.setVisibility(View.INVISIBLE);
                } else {
                    holder.arrivedToHome.setVisibility(View.VISIBLE);
                }
            }


        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        try {
            // If the list is null, size() throws and the list counts as empty, so no rows are
            // shown.
            return studentDTOS.size();
        } catch (Exception e) {
            return 0;
        }
    }

    class StudentArrivalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.call_parent)
        ImageView call_parent;

        @BindView(R.id.studentname)
        TextView student_name;

        @BindView(R.id.arrivedToHome)
        Button arrivedToHome;

        public StudentArrivalViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the three @BindView fields above through this holder's binding class.
            ButterKnife.bind(this, itemView);
        }
    }


}
