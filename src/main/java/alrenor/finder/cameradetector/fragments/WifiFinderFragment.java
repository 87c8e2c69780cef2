/*
 * Lists the Wi-Fi networks in range from the system's scan results, through an ArrayAdapter. While
 * the fragment is resumed, a broadcast receiver listens for new results and refills the list. scan
 * shows the cached results at once and asks for a fresh scan. The permission callback scans on a
 * grant only while the fragment is resumed, since onResume does it otherwise.
 */
package alrenor.finder.cameradetector.fragments;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import alrenor.finder.cameradetector.R;
import app.ui.listeners.BindingFragment;
import bindings.WifiFinderBinding;

/**
 * Wi-Fi finder: the Wi-Fi networks in range, each with its name and signal, from the Wi-Fi scan.
 * The scan needs the location permission, which it asks for first.
 */
public class WifiFinderFragment extends BindingFragment<WifiFinderBinding> {

  private final ActivityResultLauncher<String> permissionRequest = registerForActivityResult(
      new ActivityResultContracts.RequestPermission(), granted -> {
        if (granted && isResumed()) {
          scan();
        }
      });
  /**
   * Refills the list whenever results arrive. It is registered only between onResume and onPause.
   */
  private final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      showNetworks();
    }
  };
  /**
   * Created in setupViews. scan and the receiver both fill it, so setupViews must have run before
   * either of them.
   */
  private ArrayAdapter<String> networks;

  @Override
  public final ViewBinding inflateBinding(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.fragment_wifi_finder, null, false);
    return new WifiFinderBinding((LinearLayout) view, view.findViewById(R.id.toolbar),
        view.findViewById(R.id.wifi_empty), view.findViewById(R.id.wifi_list));
  }

  @Override
  public final void setupViews() {
    binding.toolbar.setNavigationOnClickListener(v -> getNavController().popBackStack());
    networks = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
    binding.wifiList.setAdapter(networks);
    // The empty view shows while the adapter holds no rows, such as before the first results.
    binding.wifiList.setEmptyView(binding.wifiEmpty);
    if (!hasLocationPermission()) {
      permissionRequest.launch(Manifest.permission.ACCESS_FINE_LOCATION);
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Registered on every resume and unregistered on every pause, so the two calls pair up.
    ContextCompat.registerReceiver(requireContext(), scanReceiver,
        new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION),
        ContextCompat.RECEIVER_NOT_EXPORTED);
    if (hasLocationPermission()) {
      scan();
    }
  }

  @Override
  public final void onPause() {
    super.onPause();
    // Uses the same context and receiver that onResume registered.
    requireContext().unregisterReceiver(scanReceiver);
  }

  private boolean hasLocationPermission() {
    return ContextCompat.checkSelfPermission(requireContext(),
        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
  }

  private WifiManager wifiManager() {
    return (WifiManager) requireContext().getApplicationContext()
        .getSystemService(Context.WIFI_SERVICE);
  }

  /** Shows the last results now and starts a new scan, whose results the receiver shows. */
  private void scan() {
    showNetworks();
    wifiManager().startScan();
  }

  private void showNetworks() {
    // Cleared first, so each call shows only the current results. Example: three scan results give
    // three rows, each with a name and a signal level.
    networks.clear();
    for (ScanResult network : wifiManager().getScanResults()) {
      networks.add(getString(R.string.wifi_network_row, network.SSID, network.level));
    }
  }
}
