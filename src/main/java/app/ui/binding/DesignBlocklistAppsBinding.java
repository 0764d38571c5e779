/*
 * Holds typed references to the views of the design_blocklist_apps layout: an icon, an
 * AnimatedCheckBox and a name label inside a RelativeLayout root. inflate and inflateAndAttach
 * inflate the layout and pass it to bind. bind finds each child by id and throws with the name of
 * the first missing id instead of returning a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.animsh.animatedcheckbox.AnimatedCheckBox;
import com.evvirio.website.blocker.app.R;

public final class DesignBlocklistAppsBinding implements RootProvider {
	@NonNull
	public final RelativeLayout root;

	@NonNull
	public final ImageView appIcon;

	@NonNull
	public final AnimatedCheckBox checkBox;

	/**
	 * Same object as root: bind fills it by casting rootView, not by looking up an id.
	 */
	@NonNull
	public final RelativeLayout rootLayout;

	@NonNull
	public final TextView textName;

	public DesignBlocklistAppsBinding(@NonNull RelativeLayout root, @NonNull ImageView appIcon,
			@NonNull AnimatedCheckBox checkBox, @NonNull RelativeLayout rootLayout,
			@NonNull TextView textName) {
		this.root = root;
		this.appIcon = appIcon;
		this.checkBox = checkBox;
		this.rootLayout = rootLayout;
		this.textName = textName;
	}

	@NonNull
	public RelativeLayout getRootLayout() {
		return root;
	}

	@Override
	@NonNull
	public View getRoot() {
		return root;
	}

	@NonNull
	public static DesignBlocklistAppsBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateAndAttach(inflater, null, false);
	}

	@NonNull
	public static DesignBlocklistAppsBinding inflateAndAttach(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated with attachToRoot false, so a supplied parent only provides layout params;
		// parent must be non-null when attachToParent is true, because addView is called on it.
		View rootView = inflater.inflate(R.layout.design_blocklist_apps, parent, false);
		if (attachToParent) {
			parent.addView(rootView);
		}
		return bind(rootView);
	}

	@NonNull
	public static DesignBlocklistAppsBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first view that is missing.
		int id;
		missingId: {
			id = R.id.appicon;
			ImageView appIcon = ViewFinder.findChildViewById(rootView, R.id.appicon);
			if (appIcon == null) {
				break missingId;
			}

			id = R.id.cbApps;
			AnimatedCheckBox checkBox = ViewFinder.findChildViewById(rootView, R.id.cbApps);
			if (checkBox == null) {
				break missingId;
			}

			// Throws ClassCastException if the root of the layout is not a RelativeLayout; this
			// happens after appicon and cbApps are found but before txt_name is checked.
			RelativeLayout rootLayout = (RelativeLayout) rootView;

			id = R.id.txt_name;
			TextView textName = ViewFinder.findChildViewById(rootView, R.id.txt_name);
			if (textName == null) {
				break missingId;
			}

			return new DesignBlocklistAppsBinding((RelativeLayout) rootView, appIcon,
					checkBox, rootLayout, textName);
		}
		// Turns the id left by the break into its resource name; for example, a missing txt_name
		// yields a message naming R.id.txt_name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
