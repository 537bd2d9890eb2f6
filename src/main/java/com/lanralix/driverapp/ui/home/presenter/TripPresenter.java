package com.lanralix.driverapp.ui.home.presenter;

import com.lanralix.driverapp.model.DataManager;
import com.lanralix.driverapp.model.data.DTO.DefaultModel;
import com.lanralix.driverapp.model.data.DTO.StudentAttendContainerDTO;
import com.lanralix.driverapp.model.data.DTO.StudentDTO;
import com.lanralix.driverapp.model.data.DTO.TripDTO;
import com.lanralix.driverapp.model.data.generic.ListModel;
import com.lanralix.driverapp.model.data.generic.ObjectModel;
import com.lanralix.driverapp.model.source.network.ApiHelper;
import com.lanralix.driverapp.utils.SchoolBusUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * Trip requests of the home screen. Each result reaches the view on the main thread; a failure
 * hides the loader and reports the server's error code through SchoolBusUtils.showError.
 */
public class TripPresenter extends ApiHelper {
    private TripView mView;

    public TripPresenter(TripView view) {
        mView = view;
    }

    public void getCurrentTrip() {
        mView.onShowLoader();
        subscribe(DataManager.getInstance().getCurrentTrip(), new Observer<ObjectModel<TripDTO>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ObjectModel<TripDTO> model) {
                mView.onCurrentTripResult(model);
            }

            @Override
            public void onError(Throwable e) {
                mView.onDismissLoader();
                SchoolBusUtils.showError(mView, e);
            }

            @Override
            public void onComplete() {
                mView.onFinished();
            }
        });
    }

    public void creatGoingTrip() {
        mView.onShowLoader();
        subscribe(DataManager.getInstance().creatGoingTrip(), new Observer<ObjectModel<TripDTO>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ObjectModel<TripDTO> model) {
                mView.onGoingTripCreateResult(model);
            }

            @Override
            public void onError(Throwable e) {
                mView.onDismissLoader();
                SchoolBusUtils.showError(mView, e);
            }

            @Override
            public void onComplete() {
                mView.onFinished();
            }
        });
    }

    public void getStudents() {
        mView.onShowLoader();
        subscribe(DataManager.getInstance().getStudents(), new Observer<ListModel<StudentDTO>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ListModel<StudentDTO> model) {
                mView.onStudentsResult(model);
            }

            @Override
            public void onError(Throwable e) {
                mView.onDismissLoader();
                SchoolBusUtils.showError(mView, e);
            }

            @Override
            public void onComplete() {
                mView.onFinished();
            }
        });
    }

    public void creatReturnTrip(StudentAttendContainerDTO studentAttendContainerDTO) {
        mView.onShowLoader();
        subscribe(DataManager.getInstance().creatReturnTrip(studentAttendContainerDTO), new Observer<ObjectModel<TripDTO>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ObjectModel<TripDTO> model) {
                mView.onReturnTripCreateResult(model);
            }

            @Override
            public void onError(Throwable e) {
                mView.onDismissLoader();
                SchoolBusUtils.showError(mView, e);
            }

            @Override
            public void onComplete() {
                mView.onFinished();
            }
        });
    }

    public void endTrip() {
        mView.onShowLoader();
        subscribe(DataManager.getInstance().endTrip(), new Observer<ObjectModel<TripDTO>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ObjectModel<TripDTO> model) {
                mView.onTripEnded(model);
            }

            @Override
            public void onError(Throwable e) {
                mView.onDismissLoader();
                SchoolBusUtils.showError(mView, e);
            }

            @Override
            public void onComplete() {
                mView.onFinished();
            }
        });
    }

    /**
     * Saves the drawn path on the trip in the background, so no loader is shown.
     */
    public void addPath(Map<String, Object> body) {
        subscribe(DataManager.getInstance().addPath(body), new Observer<DefaultModel>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(DefaultModel model) {
                mView.onpathAdded(model);
            }

            @Override
            public void onError(Throwable e) {
                mView.onDismissLoader();
                SchoolBusUtils.showError(mView, e);
            }

            @Override
            public void onComplete() {
                mView.onFinished();
            }
        });
    }

    /**
     * The stored data is cleared once the server has answered, before the view is told.
     */
    public void signOut() {
        mView.onShowLoader();
        subscribe(DataManager.getInstance().signOut(), new Observer<ObjectModel<Boolean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ObjectModel<Boolean> model) {
                DataManager.getInstance().clearAll();
                mView.onSignOut(model);
            }

            @Override
            public void onError(Throwable e) {
                mView.onDismissLoader();
                SchoolBusUtils.showError(mView, e);
            }

            @Override
            public void onComplete() {
                mView.onFinished();
            }
        });
    }
}
