/*
 * A dialog with a link field, a title field and a category spinner for submitting a group link.
 * onCreateView binds the views into package-visible fields and gives the done button an
 * UploadButtonClickListener. That listener reads the fields, validates them, and calls the
 * OnSubmitListener set through setListener.
 */
package com.renrevia.statussaver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.renrevia.statussaver.R;
import com.renrevia.statussaver.adapter.CountryAdapter;
import com.renrevia.statussaver.upload.Country;

import java.util.ArrayList;
import java.util.List;

public class UploadLinkFragment extends DialogFragment implements CountryAdapter.CountryClickListener {

    private List<Country> countries;

    EditText linkInput, titleInput;
    Spinner categorySpinner;
    private Button doneButton;
    /**
     * Filled from the inputs by UploadButtonClickListener on each click, not by this class.
     */
    String link,title,category;

    /**
     * Must be set through setListener before the done button is pressed, because the click handler
     * calls it directly.
     */
    OnSubmitListener listener;

    /**
     * Takes no arguments; the caller sets the submit listener separately.
     */
    public static UploadLinkFragment newInstance() {
        return new UploadLinkFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload_link, container, false);

        countries = new ArrayList<Country>();
        countries.clear();
        linkInput = view.findViewById(R.id.link);
        titleInput = view.findViewById(R.id.title);
        doneButton = view.findViewById(R.id.btn_done);
        categorySpinner = view.findViewById(R.id.Category);

        doneButton.setOnClickListener(new UploadButtonClickListener(this));
        return view;

    }


    public void setListener(OnSubmitListener listener) {
        this.listener = listener;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(int position, View view) {

    }

    /**
     * Receives only values that passed the button's checks. The dialog dismisses itself right
     * after the call.
     */
    public interface OnSubmitListener {
        void onSubmit(String title, String link, String category);
    }

}
