/*
 * Feeds a settings spinner with QuestionItem titles, using one row layout for both the closed view
 * and the dropdown. Row 0 shows the literal "English" instead of its item's title.
 */
package app.blocklist;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evvirio.website.blocker.app.R;
import com.evvirio.website.blocker.app.activites.ActivitySettingsApex;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.model.QuestionItem;

public class SettingsSpinnerAdapter extends ArrayAdapter<String> {

    public List<QuestionItem> items;
    public Resources resources;
    public LayoutInflater inflater;
    public ActivitySettingsApex activity;
    public QuestionItem selected = null;

    /**
     * The raw list goes both to ArrayAdapter, which counts the rows, and to items. Its elements
     * must be QuestionItem or the get() in getSpinnerView fails with a cast error.
     */
    public SettingsSpinnerAdapter(ActivitySettingsApex activitySettings, int textviewid, ArrayList items, Resources res) {
        super(activitySettings, textviewid, items);

        activity = activitySettings;
        this.items = items;
        resources = res;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    public View getSpinnerView(int position, View convertView, ViewGroup parent) {


        // A new row is inflated each time; convertView is never reused.
        View row = inflater.inflate(R.layout.item_spinner, parent, false);

        // After each call, selected holds the item of the row built last, whether for the dropdown
        // or the closed view.
        selected = null;
        selected = items.get(position);

        TextView label = (TextView) row.findViewById(R.id.txtType);

        // Set values for spinner each row
        label.setText(position == 0 ? "English" : selected.getTitle());

        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NotNull ViewGroup parent) {
        return getSpinnerView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getSpinnerView(position, convertView, parent);
    }

}
