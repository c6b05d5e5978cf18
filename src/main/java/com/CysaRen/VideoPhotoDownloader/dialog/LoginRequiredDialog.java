/*
 * Shows a bottom sheet holding a single login card; a tap starts the login web view activity and
 * dismisses the sheet. onCreateDialog inflates the layout and saves the sheet's behavior, which
 * onStart then uses to open the sheet fully, so onStart relies on onCreateDialog having run first.
 */
package com.CysaRen.VideoPhotoDownloader.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.CysaRen.VideoPhotoDownloader.activity.LoginWebviewActivity;
import com.CysaRen.VideoPhotoDownloader.app.MainApplication;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.cysaren.videophotodownloader.R;

public class LoginRequiredDialog extends BottomSheetDialogFragment {
    /**
     * Set in onCreateDialog from the sheet's container and read in onStart.
     */
    private BottomSheetBehavior behavior;

    private AppCompatActivity listener;

    public static DialogFragment newInstance(AppCompatActivity activity) {
        LoginRequiredDialog f = new LoginRequiredDialog();
        f.setListener(activity);
        return f;
    }

    public void setListener(AppCompatActivity listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog d = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        View v = View.inflate(getContext(), R.layout.dialog_login_required, null);

        CardView loginCard = v.findViewById(R.id.cv_login);

        loginCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The intent is built against MainApplication.currentActivity rather than this
                    // fragment's context. Any exception, such as one from a null current activity,
                    // is printed and the sheet stays open.
                    Intent intent = new Intent(MainApplication.currentActivity, LoginWebviewActivity.class);
                    startActivity(intent);
                    // Allowing state loss lets the dismissal go through even after the host has
                    // saved its state.
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        d.setContentView(v);
        // setContentView places v inside the sheet's container, whose behavior is fetched here.
        behavior = BottomSheetBehavior.from((View) v.getParent());

        return d;
    }

    @Override
    public void onStart() {
        super.onStart();

        behavior.setHideable(true);
        // With a peek height of zero and hideable set, dragging the sheet down hides it instead of
        // leaving a collapsed strip.
        behavior.setPeekHeight(0, true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
