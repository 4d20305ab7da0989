package com.welderio.common.sync;

/**
 * Callbacks of a background save or load (operation_code tells the operations apart). Only the
 * never-called SaveAddress task of FlightPersonalDetailActivity implements it.
 */
public interface Background_Sync {
    void onPreFinish(int operation_code);

    void onSetSuccess(String response, int operation_code);

    void onSetFailure(String response, int operation_code);

    void onPostFinish(int operation_code);

    void onGetSuccess(String response, int operation_code);

    void onGetFailure(int operation_code);
}
