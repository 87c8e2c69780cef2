/*
 * Each get makes a new holder, but all of them open the same private "settings" file, and Android
 * returns one shared SharedPreferences object per name.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holder of the app's settings preferences (such as "firstLoadWired").
 */
public final class SettingsStore {

  public final SharedPreferences preferences;

  private SettingsStore(Context context) {
    preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
  }

  public static SettingsStore get(Context context) {
    return new SettingsStore(context);
  }
}
