package com.renrevia.statussaver.fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class CountryLoadListener implements ValueEventListener {
    final UploadsFragment fragment;

    CountryLoadListener(UploadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Only runs with a non-null getCurrentUser(). It reads that entry's country into
        // fragment.userCountry, then loads "Jokes" whether or not a country was found.
        if(FirebaseAuth.getInstance().getCurrentUser()!=null){
            fragment.userCountry=dataSnapshot.child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("country").getValue(String.class);
            fragment.loadCategory("Jokes");

        }

    }
}
