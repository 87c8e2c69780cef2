/*
 * Binds each PermissionThreat to one row: its name, its package and a comma-joined list of the
 * permission labels it holds. Rows are inflated from item_permission_threat. Row looks up its
 * three text views once, when it is created, so binding a row does no lookups.
 */
package alrenor.finder.cameradetector.permissionscanner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import alrenor.finder.cameradetector.R;

/**
 * Rows of the threat list: app name, package and the permissions it holds.
 */
public final class ThreatAdapter extends RecyclerView.Adapter<ThreatAdapter.Row> {

  /**
   * The list is kept as given, not copied; changes to it show only after the adapter is notified.
   */
  private final List<PermissionThreat> threats;

  public ThreatAdapter(List<PermissionThreat> threats) {
    this.threats = threats;
  }

  @Override
  public Row onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated against the parent but not attached, since the RecyclerView adds the row itself.
    return new Row(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_permission_threat, parent, false));
  }

  @Override
  public void onBindViewHolder(Row row, int position) {
    PermissionThreat threat = threats.get(position);
    Context context = row.itemView.getContext();
    // Labels go in the order camera, microphone, location. Example: a threat with camera and
    // location shows those two labels joined by ", ".
    List<String> held = new ArrayList<>();
    if (threat.camera) {
      held.add(context.getString(R.string.threat_camera));
    }
    if (threat.microphone) {
      held.add(context.getString(R.string.threat_microphone));
    }
    if (threat.location) {
      held.add(context.getString(R.string.threat_location));
    }
    row.name.setText(threat.name);
    row.packageName.setText(threat.packageName);
    row.permissions.setText(String.join(", ", held));
  }

  @Override
  public int getItemCount() {
    return threats.size();
  }

  /** One row's views. */
  public static final class Row extends RecyclerView.ViewHolder {
    final TextView name;
    final TextView packageName;
    final TextView permissions;

    Row(View view) {
      super(view);
      name = view.findViewById(R.id.threat_name);
      packageName = view.findViewById(R.id.threat_package);
      permissions = view.findViewById(R.id.threat_permissions);
    }
  }
}
