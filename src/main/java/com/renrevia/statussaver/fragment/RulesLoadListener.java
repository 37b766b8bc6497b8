package com.renrevia.statussaver.fragment;

import com.renrevia.statussaver.upload.AboutUsAndRules;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class RulesLoadListener implements ValueEventListener {
    final UploadsFragment fragment;

    RulesLoadListener(UploadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

        // Copies the minimum rating and minimum people count into the fragment. A missing rules
        // node makes getValue return null; the thresholds then stay as they are.
        AboutUsAndRules rules=dataSnapshot.getValue(AboutUsAndRules.class);
        if (rules != null) {
            fragment.ratingThreshold=rules.getMinRating();
            fragment.minTotalVotes=rules.getMinNumberOfPeople();
        }

    }
}
