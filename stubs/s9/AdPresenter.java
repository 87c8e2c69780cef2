// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package s9;

import com.vungle.warren.ui.d_2;
import com.vungle.warren.ui.e_2;

/** The ad view's presenter contract. */
public interface AdPresenter {
    void resume();

    boolean hasWebView();

    void close();

    void pause();

    void openUrl(String placement, String url, e_2 eventListener, d_2 callback);

    void resetProgress();

    void addLayoutListener();

    void stopPlayback(long progressMs);

    void setOrientation(int orientation);
}
