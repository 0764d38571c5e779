/*
 * RecyclerView adapter that lists apps as rows with a name, an icon and an animated checkbox,
 * where each checkbox mirrors whether the AppBlockingViewModel holds an "app" block for that
 * package. A click on a box either removes the block or, once usage access is granted, stores a
 * new FocusItem for the package. Without usage access, the box stays unticked, is kept in the
 * checkBox field, and a dialog sends the user to the system usage-access settings. blockApp later
 * completes that deferred block. Bulk methods block, unblock, select or deselect every listed app.
 */
package app.blocked.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.database.coroutines.AppBlockingViewModel;
import app.focus.list.AddAppFocusListFragment;

import androidx.annotation.NonNull;

import app.model.AppInfo;
import o6.BlockedApp;

import d6.FocusItem;

import com.animsh.animatedcheckbox.AnimatedCheckBox;
import com.evvirio.website.blocker.app.R;
import com.evvirio.website.blocker.app.TransparentActivityApex;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import app.util.UsageAccessHelper;

public  class AppBlockAdapter extends RecyclerView.Adapter<AppBlockAdapter.AppViewHolder> {

    /**
     * Holds the dialog most recently built by showPermissionDialog. Its button listeners read this
     * field at click time.
     */
    public AlertDialog dialog;

    /**
     * Static entry point that forwards to the adapter's own showPermissionDialog.
     */
    public static void showPermissionDialogFor(AppBlockAdapter adapter, Context context, int position) {
        adapter.showPermissionDialog(context, position);
    }
    public Context context;
    public List<AppInfo> apps;
    public PackageManager packageManager;
    /**
     * The row checkbox kept when a click was deferred for missing usage access. blockApp ticks it
     * if one is stored.
     */
    public AnimatedCheckBox checkBox;
    public SelectionListener listener;
    /**
     * Holds the block state: rows read isFocusBlocked when bound, and clicks call addBlock or
     * removeBlock.
     */
    public AppBlockingViewModel blocker;

    public AppBlockAdapter(Context context, List<AppInfo> apps, AppBlockingViewModel blocker) {
        this.context = context;
        this.apps = apps;
        packageManager=context.getPackageManager();
        this.blocker = blocker;
    }

    /**
     * Completes a deferred block. It ticks the kept checkbox if there is one, then stores a
     * FocusItem for the app at position. The item holds a random UUID, the package name, type
     * "app", today's date as dd-MM-yyyy, the current epoch milliseconds as text and two false
     * flags. position must be a valid index into apps.
     */
    public void blockApp(int position) {
        AnimatedCheckBox checkBox = this.checkBox;
        if (checkBox != null) {
            checkBox.setChecked(true, true);
        }
        AppInfo app = apps.get(position);
        String blockId = UUID.randomUUID().toString();
        long when = System.currentTimeMillis();
        String date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        FocusItem block = new FocusItem(blockId, app.getPackageName(), "app", date, String.valueOf(when), false, false);
        blocker.addBlock(block);
    }

    /**
     * Keeps the given list reference itself and rebinds every row, so each checkbox rereads the
     * block state.
     */
    public void setApps(List<AppInfo> apps) {
        this.apps = apps;
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not repeat the lookups.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView iconView;
        public AnimatedCheckBox checkBox;
        public View rootView;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txt_name);
            iconView = itemView.findViewById(R.id.appicon);
            checkBox = itemView.findViewById(R.id.cbApps);
            rootView = itemView;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position1) {
         // The parameter is replaced by the holder's current adapter position, and that value is
         // captured for the dialog's saved scroll position.
         position1 = holder.getAdapterPosition();
        AppInfo app = apps.get(position1);
        int position = position1;

        // The tick comes from the view model on every bind, never from the AppInfo selected flag.
        boolean isBlocked = blocker.isFocusBlocked(app.getPackageName(), "app");
        holder.checkBox.setChecked(isBlocked);
        holder.checkBox.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                boolean b = holder.checkBox.isChecked();
                Log.d("clickTest", "clicked : " + b);
                // An unticked reading at click time is handled as a request to block, and a ticked
                // reading as a request to unblock.
                if (!b){
                    if (!UsageAccessHelper.Companion.hasUsageAccess(context)) {
                        // Keeps the box unticked and remembers it, so that blockApp can tick it
                        // after access is granted.
                        holder.checkBox.setChecked(false);
                        checkBox = holder.checkBox;
                        showPermissionDialog(context, position);
                    } else {
                        // Usage access is present, so a new block with a fresh UUID and timestamps
                        // is stored and the box is ticked.
                        String blockId = UUID.randomUUID().toString();
                        long when = System.currentTimeMillis();
                        String date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
                        FocusItem block = new FocusItem(blockId, app.getPackageName(), "app", date, String.valueOf(when), false, false);
                        blocker.addBlock(block);
                        holder.checkBox.setChecked(true);
                    }
                } else {
                    // Unblocking goes by package name, then the box is unticked.
                    blocker.removeBlock(app.getPackageName());
                    holder.checkBox.setChecked(false);
                }
            }
        });
        holder.nameView.setText(app.getName());

        // Rows named "(unknown)", in any letter case, get the bundled placeholder icon. Other rows
        // load the app icon through Glide, resized to the _35sdp dimension and cached on disk as
        // the final resource.
        if (!app.getName().equalsIgnoreCase("(unknown)")){
            com.bumptech.glide.Glide.with(context).load(app.getIcon())
                    .override(context.getResources().getDimensionPixelSize(R.dimen._35sdp))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(holder.iconView);
        } else {
            com.bumptech.glide.Glide.with(context).load(R.drawable.ic_icon_unknown).into(holder.iconView);

        }

    }

    @Override
    public @NonNull AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent only
        // supplies layout parameters.
        View itemView = LayoutInflater.from(context).inflate(R.layout.design_blocklist_apps, parent, false);
        return new AppViewHolder(itemView);
    }

    /**
     * Builds and shows the usage-access dialog from dialog_app_block_permission. No dialog appears
     * if the inflater service is null or if any step throws, because exceptions are printed and
     * swallowed.
     */
    public final void showPermissionDialog(Context context, int position) {
        try{
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (inflater != null) {
                final View view = inflater.inflate(R.layout.dialog_app_block_permission, null);
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);


                builder.setCancelable(true);
                final  Button btnEnable = view.findViewById(R.id.btnEnable);
                final ImageView exit = view.findViewById(R.id.dialog_exit);

                try {
                    builder.setView(view);
                    dialog = builder.create();
                    if (dialog.getWindow() != null){
                        // The window background is made transparent, so only the inflated layout's
                        // own drawing shows.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    dialog.show();
                    dialog.setCancelable(true);

                    exit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    btnEnable.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Before leaving, this records in AddAppFocusListFragment that a
                            // restore is pending and which row position to scroll back to.
                            AddAppFocusListFragment.Companion.setPendingRestore(true);
                            AddAppFocusListFragment.Companion.setSavedScrollPosition(position);
                            dialog.dismiss();
                            // Opens the system usage-access screen first, then starts
                            // TransparentActivityApex.
                            context.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                            context.startActivity(new Intent(context, TransparentActivityApex.class));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Callback type for selection changes. setListener stores one in the listener field.
     */
    public interface SelectionListener {
        void onSelectionChanged(List<AppInfo> apps, boolean selectAll, int position, boolean b);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Empties the shared list in place without notifying the RecyclerView, so rows stay bound
     * until refresh or setApps is called.
     */
    public void  clearApps() {
        if (apps != null) {
            apps.clear();
        }
    }

    /**
     * Marks each AppInfo as selected without rebinding. Rows display block state, not this flag.
     */
    public void selectAll() {

        for (int i = 0; i<apps.size();i++){
            apps.get(i).setSelected(true);
        }
    }

    /**
     * Stores one new FocusItem per listed app, each with its own UUID and timestamp, whether or
     * not that app already has a block. It then rebinds all rows.
     */
    public void blockAll() {
        for (int i = 0; i<apps.size();i++){
            String blockId = UUID.randomUUID().toString();
            long when = System.currentTimeMillis();
            String date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
            FocusItem block = new FocusItem(blockId, apps.get(i).getPackageName(), "app", date, String.valueOf(when), false, false);
            blocker.addBlock(block);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the block for each listed package name, then rebinds all rows so every box rereads
     * its state.
     */
    public void unblockAll() {
        for (int i = 0; i<apps.size();i++){
            blocker.removeBlock(apps.get(i).getPackageName());
        }
        notifyDataSetChanged();
    }

    public void deselectAll() {
        for (int i = 0; i<apps.size();i++){

            apps.get(i).setSelected(false);
        }
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

}
