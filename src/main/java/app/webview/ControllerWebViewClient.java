/*
 * Web view client that links web view events to the controller passed in. Finished pages whose URL
 * holds "adUnit" or "index.html" send a pageFinished message through controller.b. Errors loading
 * mobileController.html and loss of the render process go to the listener in controller.T.
 * Requests for mraid.js are served from the folder in controller.F, and controller.e decides which
 * URLs it takes over from the web view.
 */
package app.webview;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ironsource.sdk.controller.A;
import com.ironsource.sdk.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;

public final class ControllerWebViewClient extends WebViewClient {
    public final A controller;

    public ControllerWebViewClient(A controller) {
        this.controller = controller;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.i("onPageFinished", url);

        // The match is a plain substring anywhere in the URL, so query strings or other paths
        // containing these words also send the message.
        if (url.contains("adUnit") || url.contains("index.html")) {
            com.ironsource.sdk.controller.q_2.a_2 pageFinishedMessage = new com.ironsource.sdk.controller.q_2.a_2("pageFinished");

            controller.b(pageFinishedMessage.a());
        }

        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.i("onPageStarted", url);

        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.i("onReceivedError", failingUrl + " " + description);

        // Failures at any other URL are only logged.
        if (failingUrl.contains("mobileController.html")) {
            ControllerWebViewListener controllerWebViewListener = controller.T;

            if (controllerWebViewListener != null) {
                controllerWebViewListener.onControllerLoadError("controller html - web-view receivedError on loading - " + description + " (errorCode: " + errorCode + ")");
            }
        }

        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    @TargetApi(26)
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        boolean crash = detail.didCrash();

        Log.e(controller.g, "Chromium process crashed - detail.didCrash(): " + crash);

        String desc = crash ?
                "Render process was observed to crash" : "Render process was killed by the system";

        ControllerWebViewListener controllerWebViewListener = controller.T;

        if (controllerWebViewListener != null) {
            controllerWebViewListener.onRenderProcessGone(desc);
        }

        // When a command is pending in controller.n, the close hook in a0 runs. If controller.i
        // accepts the product name, the same product and args are then queued again through
        // controller.m.
        if (controller.n != null) {
            com.ironsource.sdk.j.f_2 interceptor = controller.a0;

            if (interceptor != null) {
                interceptor.onCloseRequested();
            }

            CommandDetails commandDetails = controller.n;
            com.ironsource.sdk.g.d_2.e_2 product = commandDetails.product;
            String methodName = product.toString();

            if (controller.i(methodName)) {
                controller.m(new ProductCommandTask(controller, product, commandDetails.args));
            }
        }

        // Returning true reports the loss as handled, so the system does not end the app because
        // the render process died.
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        Logger.i("shouldInterceptRequest", url);

        boolean contains = false;

        try {
            // getFile() covers both path and query, so mraid.js in either one matches. A malformed
            // URL leaves contains false, and the request goes through unchanged.
            contains = new URL(url).getFile().contains("mraid.js");
        } catch (MalformedURLException e) {
        }

        if (contains) {
            // Every matching request, whatever its directory, gets the single copy in
            // controller.F.
            String filePath = controller.F + File.separator + "mraid.js";
            File file = new File(filePath);

            // The opened stream is the response's body. A missing file falls back to the default
            // request.
            try {
                return new WebResourceResponse("text/javascript", "UTF-8", new FileInputStream(file));
            } catch (FileNotFoundException e) {
            }
        }

        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        A controller = this.controller;

        Logger.i("shouldOverrideUrlLoading", url);

        try {
            // A true result from controller.e makes controller.b run and stops the web view from
            // loading the URL. An exception is printed, and default handling follows.
            if (controller.e(url)) {
                controller.b();

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.shouldOverrideUrlLoading(webView, url);
    }
}
