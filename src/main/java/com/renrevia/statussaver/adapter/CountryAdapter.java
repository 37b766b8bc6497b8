/*
 * Shows a list of Country entries as rows with a name and a code, and reports taps on a row to a
 * CountryClickListener. The list given to the constructor is read live by getItemCount and each
 * bind. A tap sends the row's adapter position and view, and the listener can use that position as
 * an index into the same list.
 */
package com.renrevia.statussaver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrevia.statussaver.R;
import com.renrevia.statussaver.database.MessageDbHelper;
import com.renrevia.statussaver.upload.Country;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {

    MessageDbHelper helper;
    List<Country> items;
    private CountryClickListener listener;
    private CountryViewHolder holder;
    private int position;
    private ArrayList<String> countries;
    private Country currentItem;
    private Context context;

    /**
     * The list is stored without copying, so the caller's later edits show only after the matching
     * notify call on this adapter.
     */
    public CountryAdapter(Context context, List<Country> items, CountryClickListener listener) {
        this.countries = countries;
        this.items = items;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder( CountryViewHolder holder, int position) {
        currentItem = items.get(position);

        helper = new MessageDbHelper(context);

        // holder, position and currentItem are overwritten on every bind, so they describe only
        // the row bound most recently, not any row now on screen.
        this.holder = holder;
        this.position = position;

        holder.countryName.setText(currentItem.name);
        holder.countryCode.setText(currentItem.code);
    }


    @Override
    public CountryViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed so the
        // root's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_list_layout, parent, false);
        return new CountryViewHolder(view, listener);
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView countryName;
        public TextView countryCode;
        CountryClickListener clickListener;


        public CountryViewHolder(View itemView, CountryClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;

            countryName = itemView.findViewById(R.id.text_countris_view);
            countryCode = itemView.findViewById(R.id.text_codes_view);

            // The whole row is the click target.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row was removed and
            // layout has not run yet, so the listener should check for it before indexing.
            clickListener.onItemClick(getAdapterPosition(), v);

        }
    }

    public interface CountryClickListener {
        void onItemClick(int position, View v);
    }


}
