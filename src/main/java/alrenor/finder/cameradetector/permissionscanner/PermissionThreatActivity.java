/*
 * Reads the threat list from its intent, builds the adapter, gives the RecyclerView a linear
 * layout and posts DispatchRunnable kind 19 with the list. The toolbar's navigation icon finishes
 * the activity.
 */
package alrenor.finder.cameradetector.permissionscanner;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import alrenor.finder.cameradetector.R;
import app.callbacks.DispatchRunnable;

/**
 * Lists the apps that the scanner found (extra "threats"), with the permissions each holds.
 */
public class PermissionThreatActivity extends AppCompatActivity {

  public ThreatAdapter adapter;

  @SuppressWarnings("unchecked")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_permission_threat);
    Toolbar toolbar = findViewById(R.id.toolbar);
    toolbar.setNavigationOnClickListener(v -> finish());
    // The unchecked cast relies on the sender putting an ArrayList of PermissionThreat under
    // "threats". A missing extra hands the adapter a null list.
    adapter = new ThreatAdapter(
        (ArrayList<PermissionThreat>) getIntent().getSerializableExtra("threats"));
    RecyclerView list = findViewById(R.id.threat_list);
    list.setLayoutManager(new LinearLayoutManager(this));
    list.post(new DispatchRunnable(this, list, 19));
  }
}
