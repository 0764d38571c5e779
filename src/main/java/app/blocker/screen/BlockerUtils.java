/*
 * Gathers static helpers for an app-blocking app. It reads app labels and icons, checks whether an
 * accessibility service is enabled and running, and shows a settings prompt, a notification, and a
 * full-screen video guide dialog. It keeps three launcher shortcuts ("shortcut1" to "shortcut3")
 * in step with the shortcut manager, and also has string and time helpers. The only shared state
 * is notificationSettingsOpened, which openAppSettings sets when the settings prompt came from the
 * "notification" source. Shortcut helpers need API 25 or higher, and the ids they compare must
 * match the switch in buildShortcut.
 */
package app.blocker.screen;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.VideoView;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.evvirio.website.blocker.app.ActivityUserConsentApex;
import com.evvirio.website.blocker.app.R;
import com.evvirio.website.blocker.app.blocksite.ActivityAddApex;
import com.evvirio.website.blocker.app.focusmode.ActivityFocusModeApex;
import com.evvirio.website.blocker.app.insights.ActivityInsightsApex;
import com.evvirio.website.blocker.app.service.MyAccessibilityServiceApex;
import com.bumptech.glide.Glide;

import logging.ErrorLogger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BlockerUtils {
    /**
     * Set to true by openAppSettings when its source is "notification", just before the app
     * details screen is launched. Nothing in this class resets it.
     */
    public static boolean notificationSettingsOpened = false;

    /**
     * Returns the app's label, or the literal "(unknown)" when lookup fails, and loads the
     * matching icon into iconView. The label comes from the passed pm, but the icon is fetched
     * again through context's package manager.
     */
    public static String loadAppIcon(
            Context context,
            ImageView iconView,
            String packageName,
            final PackageManager pm
    ) {
        ApplicationInfo ai = null;
        try {
            ai = pm.getApplicationInfo(packageName, 0);
        } catch (Exception ex) {
            ErrorLogger.logError(ex, new StringBuilder("Error : "), "pkgError");
        }
        final String applicationName = ai != null ? pm.getApplicationLabel(ai).toString() : "(unknown)";
        // A failed lookup and an app whose real label is "(unknown)" in any letter case both end
        // up here, so both show the placeholder icon.
        if (!applicationName.equalsIgnoreCase("(unknown)")) {
            try {
                Drawable appIcon = context.getPackageManager().getApplicationIcon(packageName);
                Glide.with(context).load(appIcon).into(iconView);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Glide.with(context).load(R.drawable.ic_icon_unknown).into(iconView);
        }
        return applicationName;
    }

    /**
     * Returns a three-way code: 0 if the service reports itself running, -1 if it is not listed as
     * enabled in secure settings, and -2 if it is enabled but not running. The running check comes
     * first, so a running service gives 0 even if the settings lookup would fail.
     */
    public static int getAccessibilityStatus(Context context, Class<?> aClass) {
        if (MyAccessibilityServiceApex.Companion.isRunning()) {
            return 0;

        } else if (!isAccessibilityServiceEnabled(context, aClass)) {
            return -1;
        } else {
            return -2;
        }
    }

    /**
     * Builds, but does not show, a two-button dialog. "Open" hands source to openAppSettings,
     * which also dismisses the dialog, and "Cancel" only dismisses it.
     */
    public static androidx.appcompat.app.AlertDialog createSettingsDialog(Context context, String source) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle("Open Settings");
        builder.setMessage("You need to enable permission from settings for this app to work properly.");
        return builder
                .setPositiveButton("Open", (dialog, which) -> openAppSettings(source, context, dialog, which))
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .create();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void showNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel id given here only counts on API 26 and up, where the block below replaces
        // it with "channel_id".
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "notify_006");
        Intent resultIntent = new Intent(context, ActivityUserConsentApex.class);
        // FLAG_UPDATE_CURRENT with request code 0 means each new post reuses the same
        // PendingIntent and refreshes its extras. FLAG_IMMUTABLE is required when targeting API 31
        // and up.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.my_notification_layout);

        mBuilder.setSmallIcon(R.drawable.app_icon_small);
        mBuilder.setContentTitle("BlockSite App");
        // -1 is DEFAULT_ALL (sound, vibration and lights), and priority 1 is PRIORITY_HIGH, which
        // only matters below API 26.
        mBuilder.setDefaults(-1);
        mBuilder.setPriority(1);
        mBuilder.setContentIntent(resultPendingIntent);
        mBuilder.setAutoCancel(true);
        mBuilder.setContent(contentView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does nothing, so calling this on every post
            // is harmless. Its importance is fixed once the channel is first created.
            NotificationChannel channel = new NotificationChannel("channel_id", "channel name", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            mBuilder.setChannelId("channel_id");
        }

        // A fixed id means a new post replaces the previous notification instead of stacking.
        notificationManager.notify(1018, mBuilder.build());
    }

    /**
     * Below API 25 this quietly does nothing.
     */
    public static void addShortcuts(ShortcutManager shortcutManager, List<ShortcutInfo> shortcuts) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            shortcutManager.addDynamicShortcuts(shortcuts);
        }
    }

    /**
     * The secure setting holds enabled services as flattened component names joined by ':'. Each
     * entry is turned back into a ComponentName and compared with the service's full package and
     * class name.
     */
    public static boolean isAccessibilityServiceEnabled(Context context, Class<?> aService) {

        ComponentName service = new ComponentName(context, aService);

        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);

        // The setting is null when no accessibility service has ever been enabled.
        if (enabled == null) {
            return false;
        }
        TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');

        colonSplitter.setString(enabled);
        while (colonSplitter.hasNext()) {
            // Malformed entries give null and are skipped instead of ending the search.
            ComponentName enabledService = ComponentName.unflattenFromString(colonSplitter.next());

            if (enabledService != null && enabledService.equals(service)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Upper-cases the first letter after the start or after any whitespace. Other characters pass
     * through unchanged and do not reset the flag. Example: "1st place" becomes "1St Place",
     * because '1' is not a letter, so 's' is still the first letter. Null or empty input is
     * returned as is.
     */
    public static String capitalizeWords(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        char[] arr = text.toCharArray();
        boolean capitalizeNext = true;

        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    /**
     * @param timeStrStart start time in HH:mm
     * @param timeStrEnd   end time in HH:mm
     * @return true if the start time is before the end time
     */
    public static boolean isTimeBefore(String timeStrStart, String timeStrEnd) {
        // Both strings are parsed as times on the same base date, so the comparison covers only
        // the hour and minute. "09:30" before "17:00" gives true, and equal times give false.
        DateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        try {
            Date startTime = sdf.parse(timeStrStart);
            Date endTime = sdf.parse(timeStrEnd);
            return startTime != null && startTime.before(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Joins with no spaces, e.g. ["a","b","c"] gives "a,b,c". The last element is appended after
     * the loop, so the list must have at least one element.
     */
    public static String joinWithComma(List<String> list) {
        StringBuilder s = new StringBuilder();
        int i = 0;
        while (i < list.size() - 1) {
            s.append(list.get(i));
            s.append(",");
            i++;
        }
        s.append(list.get(i));
        return s.toString();
    }

    /**
     * Keeps only the first two characters of each element, e.g. ["english","french"] gives
     * "en,fr". Every element must be at least two characters long, and the list must not be empty.
     */
    public static String joinFirstTwoChars(List<String> list) {
        StringBuilder s = new StringBuilder();
        int i = 0;
        while (i < list.size() - 1) {
            s.append(list.get(i).substring(0, 2));
            s.append(",");
            i++;
        }
        s.append(list.get(i).substring(0, 2));
        return s.toString();
    }

    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    public static ShortcutInfo buildShortcut(Context context, String id, String shortLabel, int resourceId) {
        Intent shortcutIntent;
        // Maps each known id to the screen it opens. The ids must match those used in
        // removeShortcuts and addMissingShortcuts. Any other id gets no intent.
        switch (id) {
            case "shortcut1":
                shortcutIntent = new Intent(context, ActivityAddApex.class);
                shortcutIntent.setAction(Intent.ACTION_MAIN);
                break;
            case "shortcut2":
                shortcutIntent = new Intent(context, ActivityFocusModeApex.class);
                shortcutIntent.setAction(Intent.ACTION_MAIN);
                break;
            case "shortcut3":
                shortcutIntent = new Intent(context, ActivityInsightsApex.class);
                shortcutIntent.setAction(Intent.ACTION_MAIN);
                break;
            default:
                shortcutIntent = null;
        }
        return new ShortcutInfo.Builder(context, id)
                .setShortLabel(shortLabel)
                .setIcon(Icon.createWithResource(context, resourceId))
                .setIntent(shortcutIntent)
                .build();
    }

    /**
     * Returns the ISO country code of the mobile network the device is registered on. It reflects
     * the current network, not the SIM.
     */
    public static String getNetworkCountryCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(android.content.Context.TELEPHONY_SERVICE);
        return tm.getNetworkCountryIso();
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The check is case-sensitive. Example: manufacturer "acme" with model "acme X1" gives
        // "Acme X1", while model "X1" gives "Acme X1" built from both parts. Only the manufacturer
        // is capitalized in the second case.
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        }
        return capitalizeWords(manufacturer) + " " + model;
    }

    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    public static List<ShortcutInfo> getDynamicShortcuts(ShortcutManager shortcutManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            return shortcutManager.getDynamicShortcuts();
        }
        return new ArrayList<>();
    }

    // Only checks the overlay app-op on Xiaomi devices; other devices report false
    public static boolean canDrawOverlays(Context context) {
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            try {
                AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                int mode = manager.checkOpNoThrow("android:system_alert_window", android.os.Process.myUid(), context.getPackageName());

                // On the devices it checks, both ALLOWED and IGNORED count as permitted.
                return mode == AppOpsManager.MODE_ALLOWED || mode == AppOpsManager.MODE_IGNORED;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Has the DialogInterface.OnClickListener parameter shape so it can sit behind a dialog
     * button. The flag is set before the launch, so it stays true even if startActivity throws.
     */
    public static void openAppSettings(String source, Context context, DialogInterface dialog, int which) {
        try {
            if (source.equals("notification")) {
                notificationSettingsOpened = true;
            }
            Intent settingsIntent = new Intent();
            settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package:" URI tells the system which app's details screen to open.
            settingsIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(settingsIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs outside the try, so the dialog closes whether or not settings opened.
        dialog.dismiss();
    }

    /**
     * Matches OnClickListener's signature so it can be used as a method reference for a button.
     */
    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void startVideo(MediaController mController, ProgressBar progress, MediaPlayer mp) {
        mp.start();
        // A timeout of 0 keeps the controls visible until they are hidden explicitly.
        mController.show(0);
        mp.setLooping(true);
        // The spinner is hidden only once the player is prepared, so it covers the loading delay.
        progress.setVisibility(View.GONE);
    }

    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    public static void removeShortcuts(Context context) {
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        // Only ids that are currently registered are passed on, so shortcuts this app never added
        // are not touched.
        String[] shortCutIds = {"shortcut1", "shortcut2", "shortcut3"};

        List<String> removeIds = new ArrayList<>();
        List<ShortcutInfo> dynamicShortcuts = BlockerUtils.getDynamicShortcuts(shortcutManager);
        for (String shortCutId : shortCutIds) {
            boolean exists = false;
            for (ShortcutInfo info : dynamicShortcuts) {
                if (info.getId().equals(shortCutId)) {
                    exists = true;
                    break;
                }
            }
            if (exists) {
                removeIds.add(shortCutId);
            }
        }
        shortcutManager.removeDynamicShortcuts(removeIds);
    }

    public static String trimSlashes(String url) {
        while (url.startsWith("/")) {
            url = url.substring(1);
        }
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    public static void addMissingShortcuts(Context context) {
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        // The three arrays are parallel. Index i gives the id, label and icon of one shortcut, so
        // they must stay the same length and order.
        String[] shortCutIds = {"shortcut1", "shortcut2", "shortcut3"};
        String[] shortCutLabels = new String[]{context.getString(R.string.block_site_app), context.getString(R.string.focus_mode), context.getString(R.string.insights)};
        Integer[] shortCutIcons = new Integer[]{R.drawable.ic_icon_add_url, R.drawable.icon_pomodoro, R.drawable.ic_icon_insights};

        List<ShortcutInfo> dynamicShortcuts = getDynamicShortcuts(shortcutManager);

        List<ShortcutInfo> newShortCuts = new ArrayList<>();
        for (int i = 0; i < shortCutIds.length; i++) {
            boolean exists = false;
            for (ShortcutInfo info : dynamicShortcuts) {
                if (info.getId().equals(shortCutIds[i])) {
                    exists = true;
                    break;
                }
            }
            // Only absent ids are built, so calling this again does not duplicate existing
            // shortcuts. The dynamic shortcut limit applies to the final count.
            if (!exists) {
                newShortCuts.add(buildShortcut(context, shortCutIds[i], shortCutLabels[i], shortCutIcons[i]));
            }
        }
        addShortcuts(shortcutManager, newShortCuts);
    }

    /**
     * The dialog shows a full-screen video with its controls moved into the layout's own container
     * instead of floating over the window. The spinner stays until playback is prepared. The
     * isHost parameter is not read.
     */
    public static void showVideoGuide(Context context, boolean isHost) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_video_full_screen_guide, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.myFullscreenAlertDialogStyle);
        ProgressBar progress = view.findViewById(R.id.progressBar);
        FrameLayout mContainer = view.findViewById(R.id.videoViewWrapper);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        builder.setView(view);

        Dialog b = builder.create();
        VideoView vv = view.findViewById(R.id.video_full);
        MediaController mController = new MediaController(context, false);
        // Playback starts from the prepared callback, because starting before preparation
        // completes would not play.
        vv.setOnPreparedListener(mp -> {
            startVideo(mController, progress, mp);
        });
        vv.setMediaController(mController);
        // The controller and the video view are linked both ways: the view toggles the controller,
        // and the controller drives the view.
        mController.setMediaPlayer(vv);
        vv.setVideoURI(Uri.parse(""));

        vv.requestFocus();

        ((ViewGroup) mController.getParent()).removeView(mController);
        // Add controller to our container
        if (mContainer.getParent() != null) {
            (mContainer).removeView(mController);
        }
        // addView throws if the controller still has a parent, which is why it is detached first.
        mContainer.addView(mController);

        // The window attributes are set before show so the slide animation applies to the opening
        // transition.
        b.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation;
        // The title feature has to be turned off before the dialog shows and its content is set
        // up, or the request throws.
        b.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent background lets the full-screen layout fill the window without the default
        // dialog frame.
        b.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        b.show();
    }
}
