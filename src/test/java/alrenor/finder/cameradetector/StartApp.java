/*
 * Launches MainActivity under Robolectric and idles the main looper so the first screen is
 * complete. It then walks the window's decor view depth-first, printing one line per visible view,
 * indented two spaces per level.
 */
package alrenor.finder.cameradetector;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import alrenor.finder.cameradetector.activityes.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's start: launches the launcher activity as a device would and prints each visible
 * view (id name, class, text). Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

  @Test
  public void start() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(getMainLooper()).idle();
    System.out.println("== " + activity.getClass().getName() + " is on screen:");
    print(activity.getWindow().getDecorView(), 0);
  }

  private static void print(View view, int depth) {
    // An invisible or gone view is skipped together with its whole subtree.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    String id = "-";
    if (view.getId() != View.NO_ID) {
      // An id without a resource entry name throws, so the view falls back to "#" plus the id in
      // hex; a view with no id prints "-".
      try {
        id = view.getResources().getResourceEntryName(view.getId());
      } catch (RuntimeException e) {
        id = "#" + Integer.toHexString(view.getId());
      }
    }
    // Text is quoted only for TextView and its subclasses, such as Button or EditText.
    String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
    System.out.println("  ".repeat(depth) + id + " " + view.getClass().getSimpleName() + text);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i), depth + 1);
      }
    }
  }
}
