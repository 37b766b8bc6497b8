/*
 * Reloads the fragment's post list whenever the spinner selection changes; clearing the selection
 * does nothing.
 */
package com.renrevia.statussaver.fragment;

import android.view.View;
import android.widget.AdapterView;

class CategorySpinnerListener implements AdapterView.OnItemSelectedListener {
    final UploadsFragment fragment;

    CategorySpinnerListener(UploadsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The selected item is cast to String, so the spinner's adapter must hold String items.
        String category=(String)parent.getItemAtPosition(position);
        fragment.loadCategory(category);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
