/*
 * Shows one row per app with its label, icon and a checkbox whose state comes from whether the
 * view model reports the package as blocked under the "app" type. Tapping a box either inserts a
 * BlockedApp record or deletes the package's records through the view model. Before inserting, the
 * adapter checks usage access. Without it, the adapter opens a dialog that leads to the system
 * usage-access settings and saves the row position on AppBlockingFragment's companion. blockAppAt
 * inserts the record for a given position and ticks the box saved in pendingCheckBox. Bulk methods
 * block or unblock every listed app or set each AppInfo's checked flag, and the setters swap the
 * list and redraw.
 */
package app.blocklist;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.animsh.animatedcheckbox.AnimatedCheckBox;
import com.evvirio.website.blocker.app.R;
import com.evvirio.website.blocker.app.TransparentActivityApex;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import app.blocker.ui2.AppBlockingFragment;
import app.database.coroutines.AppBlockingViewModel;
import app.model.AppInfo;
import o6.BlockedApp;
import app.util.UsageAccessHelper;

public class AppBlockAdapter extends RecyclerView.Adapter<AppBlockAdapter.AppViewHolder> {
    public List<AppInfo> apps;
    public Context context;
    public PackageManager pm;
    public AppSelectionListener selectionListener;
    public interface AppSelectionListener {
        void onSelectionChanged(List<AppInfo> selectedApps, boolean allSelected,int adapterPosition,boolean pendingSelectionState);
    }
    public void setSelectionListener(AppSelectionListener listener) {
        this.selectionListener = listener;
    }


    public AppBlockingViewModel appBlocker;
    /**
     * Holds the latest usage-access dialog so the button listeners can dismiss it through this
     * field; each showUsageAccessDialog call replaces it.
     */
    public AlertDialog permissionDialog;
    /**
     * The checkbox of the last row whose block was held back for lack of usage access; blockAppAt
     * ticks it, and nothing here clears it afterwards.
     */
    public AnimatedCheckBox pendingCheckBox;
    public AppBlockAdapter(Context context, List<AppInfo> apps, AppBlockingViewModel appBlocker) {
        this.context=context;
        this.apps = apps;
        this.pm = context.getPackageManager();
        this.appBlocker=appBlocker;
    }

    @Override
    @NonNull
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row XML's layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.design_blocklist_apps, parent, false);
        return new AppViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull final AppViewHolder holder, int position) {
        // The value from holder.getAdapterPosition() is captured at bind time. The click listener and the
        // permission dialog keep using this value.
        final int adapterPosition = holder.getAdapterPosition();
        final AppInfo app = apps.get(adapterPosition);

        // The drawn state comes from the view model's blocked lookup, not from AppInfo's checked
        // flag, so checkAll and uncheckAll do not change what a bound row shows.
        boolean isblocked = appBlocker.isBlocked(app.getPackageName(), "app");
        holder.checkBox.setChecked(isblocked, true);
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state is read when the click arrives: an unchecked box leads to a block and
                // a checked one to an unblock, and each branch then sets the box to the new state
                // itself.
                boolean isChecked = holder.checkBox.isChecked();
                Log.d("clickTest","clicked : "+isChecked);
                if (!isChecked) {
                    // Without usage access nothing is stored. The box is forced unchecked and
                    // saved for blockAppAt, and the dialog carries this row's position.
                    if (!UsageAccessHelper.Companion.hasUsageAccess(context)) {
                        holder.checkBox.setChecked(false, true);
                        pendingCheckBox = holder.checkBox;
                        showUsageAccessDialog(context, adapterPosition);
                        return;
                    }

                    // Each record gets a random UUID id, the package name, the type "app", today's
                    // date in dd-MM-yyyy form, the current epoch milliseconds as a string, and two
                    // false flags passed through unchanged.
                    String idss = UUID.randomUUID().toString();
                    long time_in = System.currentTimeMillis();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                    String date = simpleDateFormat.format(new Date());
                    BlockedApp blockedApp = new BlockedApp(idss, app.getPackageName(), "app", date, String.valueOf(time_in), false, false);
                    appBlocker.insertBlockedItem(context, blockedApp);
                    holder.checkBox.setChecked(true, true);

                }
                else {

                    // Removal is keyed only on the package name; no record id is needed.
                    appBlocker.deleteBlockedItem(app.getPackageName()); // remove from DB
                    holder.checkBox.setChecked(false, true);  // uncheck UI
                }

            }
        });

        holder.titleText.setText(app.getLabel());

        // A label equal to "(unknown)", ignoring case, gets the bundled placeholder icon instead
        // of loading getIconUrl.
        if (!app.getLabel().equalsIgnoreCase("(unknown)")) {
            // The icon is sized to the _35sdp dimension, and Glide does not write it to its disk
            // cache.
            Glide.with(context)
                    .load(app.getIconUrl())
                    .override(context.getResources().getDimensionPixelSize(R.dimen._35sdp))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.iconView);
        } else {
            Glide.with(context)
                    .load(Integer.valueOf(R.drawable.ic_icon_unknown))
                    .into(holder.iconView);
        }
    }

    /**
     * Builds the same kind of record as a row click for the app at position, which must be a valid
     * index into apps. The row itself is not rebound here.
     */
    public void blockAppAt(int position) {
        if (pendingCheckBox != null) {
            pendingCheckBox.setChecked(true, true);
        }

        AppInfo app = apps.get(position);

        // Insert into DB
        String id = UUID.randomUUID().toString();
        long timestamp = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        String date = sdf.format(new Date());

        BlockedApp blockedApp = new BlockedApp(
                id,
                app.getPackageName(),
                "app",
                date,
                String.valueOf(timestamp),
                false,
                false
        );

        appBlocker.insertBlockedItem(context, blockedApp);

    }

    /**
     * Any exception while inflating, building or showing the dialog is printed and swallowed, so
     * the caller only sees that no dialog appears.
     */
    public final void showUsageAccessDialog(Context context, int adapterPosition) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                View facebookPauseLayout = inflater.inflate(R.layout.dialog_app_block_permission, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCancelable(true);

                Button enable = (Button) facebookPauseLayout.findViewById(R.id.btnEnable);
                ImageView close = (ImageView) facebookPauseLayout.findViewById(R.id.dialog_exit);

                try {
                    builder.setView(facebookPauseLayout);
                    AlertDialog create = builder.create();
                    if (create.getWindow() != null) {
                        // A transparent background, so only the inflated layout is drawn.
                        create.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }

                    // The dialog is stored before it is shown so that both click listeners below
                    // can reach it through the field.
                    this.permissionDialog = create;

                    create.show();
                    permissionDialog.setCancelable(true);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            permissionDialog.dismiss();
                        }
                    });

                    enable.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Before leaving for settings, the refresh flag and row position are
                            // stored on the fragment's companion, so the position is kept outside
                            // this adapter while the user is away.
                            AppBlockingFragment.Companion.setNeedsRefresh(true);
                            AppBlockingFragment.Companion.setSavedPosition(adapterPosition);

                            permissionDialog.dismiss();
                            // This action string opens the system usage-access settings screen.
                            // The second activity is started right after it.
                            context.startActivity(new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
                            context.startActivity(new Intent(context, TransparentActivityApex.class));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return apps!=null?apps.size():0;
    }

    /**
     * Sets only the model flag on each AppInfo, with no notify.
     */
    public void checkAll() {
        for (int i = 0; i < apps.size(); i++) {
            apps.get(i).setChecked(true);
        }

    }
    /**
     * Keeps the caller's list by reference and rebinds every row.
     */
    public void setApps(List<AppInfo> dataList){
        this.apps = dataList;
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Inserts one new record per listed app, each with its own UUID and timestamp. The redraw at
     * the end makes every box re-read the view model.
     */
    public void blockAll() {
        for (int i = 0; i < apps.size(); i++) {
            String idss = UUID.randomUUID().toString();
            long time_in = System.currentTimeMillis();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            String date = simpleDateFormat.format(new Date());
            BlockedApp blockedApp = new BlockedApp(idss, apps.get(i).getPackageName(), "app", date, String.valueOf(time_in), false, false);
            appBlocker.insertBlockedItem(context, blockedApp);


        }
        notifyDataSetChanged();
    }
    /**
     * Deletes by package name for each listed app, then rebinds so every box re-reads the view
     * model.
     */
    public void unblockAll() {
        for (int i = 0; i < apps.size(); i++) {
            appBlocker.deleteBlockedItem(apps.get(i).getPackageName());
        }
        notifyDataSetChanged();

    }

    public void uncheckAll() {
        for (int i = 0; i < apps.size(); i++) {
            apps.get(i).setChecked(false);
        }

    }
    /**
     * Same as setApps but limited to ArrayList; the list is shared, not copied.
     */
    public void refreshApps(ArrayList<AppInfo> newApps) {
        this.apps = newApps;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per inflated row so binding can reuse them.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView iconView;
        public AnimatedCheckBox checkBox;
        public View rootView;
        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txt_name);
            iconView = itemView.findViewById(R.id.appicon);
            checkBox = itemView.findViewById(R.id.cbApps);
            this.rootView = itemView;

        }
    }
    /**
     * Empties the list in place, which also empties the list object the caller handed in.
     * RecyclerView is not notified here.
     */
    public void clearApps() {
        if (apps != null) {
            apps.clear();
        }
    }
}
