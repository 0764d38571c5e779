package app.blocker.screen;

import android.content.Context;
import android.content.SharedPreferences;

/** The path of the user's own block-screen image, in the "customScreen" preferences. */
public class CustomScreenPrefs {
    private final SharedPreferences prefs;

    public CustomScreenPrefs(Context context) {
        prefs = context.getSharedPreferences("customScreen", Context.MODE_PRIVATE);
    }

    public String getImagePath() {
        return prefs.getString("imagePath", "");
    }

    public void setImagePath(String path) {
        prefs.edit().putString("imagePath", path).apply();
    }
}
