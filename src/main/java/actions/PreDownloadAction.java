package actions;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Runs before a download starts: hides the soft keyboard, so that the link field gives up its
 * input and the progress and messages below it show.
 */
public class PreDownloadAction {
    private final Activity activity;

    public PreDownloadAction(Activity activity) {
        this.activity = activity;
    }

    public void perform() {
        View focused = activity.getCurrentFocus();
        View view = focused != null ? focused : activity.getWindow().getDecorView();
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
