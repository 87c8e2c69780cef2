/*
 * Checks that ControllerWebViewClient answers a page's request for mraid.js with the file of that
 * name from the folder in the controller's F field. The test writes a one-line script into a
 * temporary folder and points F at it. It then intercepts a remote mraid.js address and reads the
 * response back as UTF-8.
 */
package app.webview;

import static org.junit.Assert.assertEquals;

import android.webkit.WebResourceResponse;

import com.ironsource.sdk.controller.A;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The controller's page gets its mraid script from the controller's cache folder. */
@RunWith(RobolectricTestRunner.class)
public class ControllerWebViewClientTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void mraidRequestIsAnsweredWithTheLocalScript() throws Exception {
        A controller = new A();
        // The interception can only find the script once F names the folder, so this must be set
        // before the request is made.
        controller.F = folder.getRoot().getPath();
        Files.writeString(new File(folder.getRoot(), "mraid.js").toPath(), "var mraid = {};");

        // The WebView argument is null, which shows that the interception decides from the URL
        // alone.
        WebResourceResponse response = new ControllerWebViewClient(controller)
                .shouldInterceptRequest(null, "https://ads.example/js/mraid.js");

        assertEquals("text/javascript", response.getMimeType());
        // Comparing the whole body proves the bytes came from the written file, not merely that
        // some JavaScript was returned.
        assertEquals("var mraid = {};",
                new String(response.getData().readAllBytes(), StandardCharsets.UTF_8));
    }
}
