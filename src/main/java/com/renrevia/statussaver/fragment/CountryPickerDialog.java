/*
 * Reads the bundled country list each time its view is created and shows it in a one-column grid
 * through CountryAdapter. A tapped row is reported to the registered listener. The countries list
 * is both the adapter's data and the lookup for tap positions, so the two stay in the same order.
 */
package com.renrevia.statussaver.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrevia.statussaver.R;
import com.renrevia.statussaver.adapter.CountryAdapter;
import com.renrevia.statussaver.upload.Country;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the countries shipped in assets/countries.txt (one "Name,ISO,+dialcode" per line). A tap
 * hands the country to the CountryPickListener and closes the dialog.
 */
public class CountryPickerDialog extends DialogFragment implements CountryAdapter.CountryClickListener {

    /**
     * Shared with the adapter. It is cleared and refilled on every onCreateView, so a recreated
     * view does not duplicate rows.
     */
    private final List<Country> countries = new ArrayList<Country>();

    /**
     * Set through setListener before the dialog is shown; a tap without it would throw.
     */
    private CountryPickListener listener;

    public static CountryPickerDialog newInstance() {
        return new CountryPickerDialog();
    }

    public void setListener(CountryPickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.country_picker_dialog, container, false);
        RecyclerView rv = view.findViewById(R.id.countries_recycler_view);

        countries.clear();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                getContext().getAssets().open("countries.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Split from the right, so a name may hold a comma.
                int dial = line.lastIndexOf(',');
                // For the line "Korea, Republic of,KR,+82", dial is the last comma and iso is the
                // one before it. That gives the name "Korea, Republic of", the code "KR" and the
                // dial code "+82".
                int iso = line.lastIndexOf(',', dial - 1);
                // Lines with fewer than two commas are skipped, and so is an empty name (iso is
                // 0). With no comma, dial is -1 and the search from -2 finds nothing.
                if (iso > 0) {
                    countries.add(new Country(line.substring(0, iso), line.substring(iso + 1, dial),
                            line.substring(dial + 1)));
                }
            }
        } catch (IOException e) {
            Log.e("CountryPickerDialog", "countries.txt unreadable", e);
        }

        // A GridLayoutManager with a span count of 1 lays out rows like a vertical list.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 1));
        rv.setAdapter(new CountryAdapter(getContext(), countries, this));
        return view;
    }

    @Override
    public void onItemClick(int position, View v) {
        // position indexes countries directly. This holds because the adapter was given this same
        // list.
        Country country = countries.get(position);
        // No flag art ships with the app, so the flag id is 0.
        listener.onCountryPicked(country.name, country.code, country.dialCode, 0);
        dismiss();
    }

    /**
     * Receives the picked country; dialCode starts with "+".
     */
    public interface CountryPickListener {
        void onCountryPicked(String name, String code, String dialCode, int flagDrawableResID);
    }
}
