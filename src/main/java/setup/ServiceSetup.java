package setup;

import android.app.Service;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * Prepares what ClipboardService's downloads need: below Android Q they write straight into the
 * CysaRenMedia/Photo and CysaRenMedia/Video folders, which must exist first. From Q on MediaStore
 * creates them.
 */
public class ServiceSetup {
    private final Service service;

    public ServiceSetup(Service service) {
        this.service = service;
    }

    public void run() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File media = new File(Environment.getExternalStorageDirectory(), "CysaRenMedia");
            new File(media, "Photo").mkdirs();
            new File(media, "Video").mkdirs();
        }
    }
}
