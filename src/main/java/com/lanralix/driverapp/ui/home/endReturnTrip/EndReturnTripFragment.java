/*
 * Full-screen dialog that asks the driver to confirm ending the return trip. A confirm click calls
 * EndTripPresenter.endTrip, and the presenter answers through the loader, error and timeout
 * callbacks and onEndTrip. On a trip with a nonzero id, the confirm panel is hidden, the result
 * text shown and the status listener told; 2 s later the text changes to "trip ended", and 2 s
 * after that the dialog dismisses itself. A null result, a null model or a zero id only shows a
 * retry toast.
 */
package com.lanralix.driverapp.ui.home.endReturnTrip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanralix.driverapp.R;
import com.lanralix.driverapp.model.data.DTO.TripDTO;
import com.lanralix.driverapp.model.data.generic.ObjectModel;
import com.lanralix.driverapp.ui.home.goingSingleAttendance.GoingSingleAttendanceFragment;
import com.lanralix.driverapp.ui.home.presenter.EndTripPresenter;
import com.lanralix.driverapp.utils.Constants;
import com.lanralix.driverapp.utils.SchoolBusUtils;

public class EndReturnTripFragment extends DialogFragment implements EndReturnTripView {


    /**
     * Built with this fragment as its view; onDetach calls its onDestroy.
     */
    private EndTripPresenter endTripPresenter = new EndTripPresenter(this);
    @BindView(R.id.endTripChecConfirm)
    LinearLayout endTripChecConfirm;
    @BindView(R.id.endTripResult)
    TextView endTripResult;


    /**
     * Told of a successful end; set by newInstance or, when still null, taken from the host
     * context in onAttach.
     */
    private GoingSingleAttendanceFragment.onStatusChangedListener onStatusChangedListener;

    /**
     * The listener is kept in a field, not in the arguments Bundle, which stays empty; a dialog
     * the system recreates takes its host as the listener.
     */
    public static EndReturnTripFragment newInstance(GoingSingleAttendanceFragment.onStatusChangedListener pOnStatusChangedListener) {
        EndReturnTripFragment fragment = new EndReturnTripFragment();
        Bundle args = new Bundle();
        fragment.onStatusChangedListener = pOnStatusChangedListener;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps can close the dialog before the driver confirms.
        setCancelable(true);
        setStyle(STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_end_return_trip, container, false);
        ButterKnife.bind(this, view);
        // The window background is made transparent so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initUI();
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A dialog the system recreates gets no listener from newInstance: its host is the one.
        if (onStatusChangedListener == null && context instanceof GoingSingleAttendanceFragment.onStatusChangedListener)
            onStatusChangedListener = (GoingSingleAttendanceFragment.onStatusChangedListener) context;
    }

    @Override
    public void onStart() {
        // Stretches the window to the display's pixel size, for example 1080 by 2340 on such a
        // screen; it is set before super.onStart shows the dialog.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = width;
        params.height = height;
        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Tied to detach, so the presenter stays usable for as long as the fragment is attached.
        endTripPresenter.onDestroy();
    }

    @OnClick(R.id.backEndTrip)
    public void OnbackTripClicked(View v) {
        dismiss();
    }

    @OnClick(R.id.confirmEndTrip)
    public void ONconfirmEndTrip(View v) {

        // Starts the request; the loader and the result arrive through the view callbacks below.
        endTripPresenter.endTrip();
    }

    @Override
    public void onEndTrip(ObjectModel<TripDTO> returnTripEnded) {
        try {
            if (returnTripEnded == null) {
                SchoolBusUtils.makeToast(getString(R.string.try_again_later), Constants.FANCYERROR);
                return;
            }
            if (returnTripEnded.getModel() == null) {
                SchoolBusUtils.makeToast(getString(R.string.try_again_later), Constants.FANCYERROR);
                return;
            }
            // A zero id counts as failure: a model with id 0 shows the retry toast and leaves the
            // confirm panel in place.
            if (returnTripEnded.getModel().getId() != 0) {
                endTripChecConfirm.setVisibility(View.GONE);
                endTripResult.setVisibility(View.VISIBLE);
                // First of two timed steps: after 2000 ms viewEndTrip swaps the text and posts the
                // dismiss 2000 ms later, so the dialog closes about 4 s after success.
                new Handler().postDelayed(this::viewEndTrip, 2 * 1000);
                onStatusChangedListener.onReturnTripEnded(returnTripEnded);
            } else {
                SchoolBusUtils.makeToast(getString(R.string.try_again_later), Constants.FANCYERROR);
            }
        } catch (Exception e) {
            SchoolBusUtils.makeToast(getString(R.string.try_again_later), Constants.FANCYERROR);
        }
    }

    private void viewEndTrip() {
        // The driver may have closed the dialog already.
        if (!isAdded())
            return;
        endTripResult.setText(getString(R.string.trip_ended));
        // dismissAllowingStateLoss still closes the dialog if the host saved its state during the
        // wait, where a plain dismiss would throw.
        new Handler().postDelayed(this::dismissAllowingStateLoss, 2 * 1000);
    }

    private void initUI() {

    }


    @Override
    public void onFinished() {
        SchoolBusUtils.HideLoader();
    }

    @Override
    public void onDismissLoader() {
        SchoolBusUtils.HideLoader();
    }

    @Override
    public void onShowLoader() {
        SchoolBusUtils.ShowLoader(getContext(), getString(R.string.please_wait));
    }

    @Override
    public void onError(int pCode) {
        // The code is not used; every error shows the same retry toast.
        SchoolBusUtils.HideLoader();
        SchoolBusUtils.makeToast(getString(R.string.try_again_later), Constants.FANCYERROR);
    }

    @Override
    public void onTimeOut() {
        SchoolBusUtils.HideLoader();
        SchoolBusUtils.makeToast(getString(R.string.slow_connecton), Constants.FANCYERROR);
    }
}
