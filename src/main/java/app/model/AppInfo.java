package app.model;

import android.graphics.drawable.Drawable;

/**
 * An installed app offered in the app lists (AppBlockingFragment, AddAppFocusListFragment and the
 * two AppBlockAdapters). The label and the icon are read under several names; "checked" and
 * "selected" are one flag, so an adapter that sets one and a screen that reads the other agree.
 */
public class AppInfo {
    private final String packageName;
    private final String label;
    private final Drawable icon;
    private boolean selected;

    public AppInfo(String packageName, String label, Drawable icon) {
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLabel() {
        return label;
    }

    public String label() {
        return label;
    }

    public String getName() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }

    /** The icon itself (Glide loads a Drawable as well as a URL). */
    public Drawable getIconUrl() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isChecked() {
        return selected;
    }

    public void setChecked(boolean checked) {
        this.selected = checked;
    }
}
