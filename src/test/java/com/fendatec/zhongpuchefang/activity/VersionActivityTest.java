/*
 * Tests the version screen and the update check. The installed name reads "1.0", and the check
 * compares it with the "version" entry in the stub server's catalogue. When they are equal, an
 * up-to-date message shows and the download row stays hidden. When the name is "1.1", the download
 * row appears. Confirming its dialog downloads the package into files/update.apk and starts an
 * install view through the app's file provider. The last test calls UpdateManager directly.
 */
package com.fendatec.zhongpuchefang.activity;

import android.content.Intent;
import android.view.View;

import com.fendatec.zhongpuchefang.Backend;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.utils.UpdateManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

import static com.fendatec.zhongpuchefang.Screens.click;
import static com.fendatec.zhongpuchefang.Screens.confirm;
import static com.fendatec.zhongpuchefang.Screens.dialogText;
import static com.fendatec.zhongpuchefang.Screens.text;
import static com.fendatec.zhongpuchefang.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VersionActivityTest {
    private final StubServer server = Backend.start();
    private final VersionActivity activity = Robolectric.setupActivity(VersionActivity.class);

    @Test
    public void theSameVersionIsTheLatest() {
        assertEquals("1.0", text(activity, R.id.tv_version_text));
        click(activity, R.id.rl_check_update);
        // The alert appears only once the check's answer arrives, so the test waits for it before
        // reading the text.
        Backend.await(() -> activity.findViewById(R.id.tv_version_alert).getVisibility() == View.VISIBLE);
        assertEquals("现在已经是最新版本", text(activity, R.id.tv_version_alert));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_check_download).getVisibility());
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // The catalogue is edited in place so that the next check sees "1.1". The finally block
        // sets "1.0" back, leaving the catalogue as other tests expect.
        JsonObject version = server.catalogue.getAsJsonObject("version");
        version.addProperty("name", "1.1");
        try {
            click(activity, R.id.rl_check_update);
            Backend.await(() -> activity.findViewById(R.id.rl_check_download).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_version_alert).getVisibility());
            // Once an update is found, the check row is replaced by the download row.
            assertEquals(View.GONE, activity.findViewById(R.id.rl_check_update).getVisibility());
            click(activity, R.id.rl_check_download);
            assertEquals("软件更新", dialogText(R.id.tv_setting_update_dialog_title));
            confirm();
            // An array lets the lambda keep the intent. getNextStartedActivity removes what it
            // returns, so the matching value must be captured inside the polling condition.
            Intent[] started = new Intent[1];
            Backend.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
            assertEquals(Intent.ACTION_VIEW, started[0].getAction());
            assertEquals("application/vnd.android.package-archive", started[0].getType());
            // The package is handed over as a content URI under the app's file provider authority,
            // not as a file path.
            assertEquals("com.fendatec.zhongpuchefang.fileprovider", started[0].getData().getAuthority());
            File file = new File(activity.getFilesDir(), "update.apk");
            // The saved file must hold exactly the bytes the stub served for version 1.1.
            assertEquals("zhongpuchefang 1.1", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } finally {
            version.addProperty("name", "1.0");
        }
    }

    @Test
    public void updateManagerAtTheInstalledCodeOnlySaysSo() {
        // With code 1, checkUpdate only shows the up-to-date toast and opens no dialog.
        new UpdateManager(activity, 1, "http://api.autoloan.example/none.apk").checkUpdate();
        assertEquals("现在已经是最新版本", toast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
