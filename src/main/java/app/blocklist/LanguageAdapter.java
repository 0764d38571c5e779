/*
 * Lists languages with their title and code, showing a tick on the row whose code matches the
 * "selectedLang" value in the "prefBlockSite" preferences, which defaults to "english". A click
 * hands the whole list and the row position to LanguageListener. The adapter itself neither saves
 * a choice nor redraws after a click. setLanguages swaps in a new list and rebinds all rows.
 */
package app.blocklist;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvirio.website.blocker.app.R;

import java.util.ArrayList;
import java.util.List;

import app.database.coroutines.RoomBlockListViewModel;
import app.model.LanguageItem;

public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int DEFAULT_VIEW_TYPE = 0;


    public List<LanguageItem> languages;
    public SharedPreferences prefs;
    public Context context;
    public interface LanguageListener {
        void onLanguageSelected(List<LanguageItem> languages,int position);
    }

    public LanguageListener listener;
    public RoomBlockListViewModel languageHelper;


    public LanguageAdapter(Context context, List<LanguageItem> languages) {
        this.languages = languages;
        this.context=context;
        // The preferences object is fetched once. Each bind reads the stored value anew, so a
        // redraw after the value changes moves the tick.
        prefs = context.getSharedPreferences("prefBlockSite", Context.MODE_PRIVATE);
    }
    public void setLanguages(ArrayList<LanguageItem> languageStrings) {
        this.languages = languageStrings;
        notifyDataSetChanged();
    }


    public void setLanguageListener(LanguageListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // There is no null check, so languages must be non-null whenever RecyclerView asks for the
        // count.
        return languages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so onCreateViewHolder can ignore viewType.
        return DEFAULT_VIEW_TYPE;
    }
    @org.jetbrains.annotations.NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@org.jetbrains.annotations.NotNull ViewGroup parent, int viewType) {
        languageHelper = new RoomBlockListViewModel(context);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.design_lang_selection, parent, false);
        return new LanguageViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The value from holder.getAdapterPosition() is captured here and reused by the click listener.
        final int adapterPosition = holder.getAdapterPosition();
        LanguageItem item = languages.get(adapterPosition);
        LanguageViewHolder itemHolder = (LanguageViewHolder) holder;
        itemHolder.titleText.setText(item.title);
        itemHolder.subtitleText.setText(item.code);


        // The match ignores case, so a stored "English" ticks the row whose code is "english".
        if (prefs.getString("selectedLang", "english").equalsIgnoreCase(item.code)) {
            itemHolder.tickIcon.setVisibility(View.VISIBLE);
        } else {
            itemHolder.tickIcon.setVisibility(View.GONE);
        }
        // The listener is called without a null check, so setLanguageListener must run before any
        // row can be clicked.
        itemHolder.itemView.setOnClickListener(v -> {
            listener.onLanguageSelected(languages, adapterPosition);

        });
    }
    /**
     * Looks up the tick, title and code views once per inflated row.
     */
    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView subtitleText;
        public ImageView tickIcon;

        public LanguageViewHolder(View view) {
            super(view);
            tickIcon = view.findViewById(R.id.img_tick);
            titleText = view.findViewById(R.id.txt_data_title);
            subtitleText = view.findViewById(R.id.txt_data);
        }
    }
}
