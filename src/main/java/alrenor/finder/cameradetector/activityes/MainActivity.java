/*
 * Sets activity_main as the content and leaves all screen logic to the navigation graph the layout
 * hosts.
 */
package alrenor.finder.cameradetector.activityes;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import alrenor.finder.cameradetector.R;

/**
 * The launcher activity: hosts the navigation graph, whose start destination is the home screen.
 */
public class MainActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so the activity is set up before its view is attached.
    setContentView(R.layout.activity_main);
  }
}
